/*
 * Maps a value to a result chosen by kind. Kind 0 gives a StatusBarHolder for a session's host,
 * kind 1 builds a tile handle by calling a quick settings controller reflectively, and the rest
 * look the value up through MainActivity.resolve.
 */
package app.hook;

import com.xtjm.fusionstatusbar.MainActivity;

import session.SessionHolder;

import java.util.function.Function;

public final class TileFactoryFunction implements Function {
    public final int kind;
    public final Object owner;

    public TileFactoryFunction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        return switch (this.kind) {
            case 0 -> new StatusBarHolder((StatusBarHost) ((SessionHolder) this.owner).host);
            case 1 -> {
                Object owner = this.owner;
                String spec = (String) value;
                TileHandle tile = null;
                Object created;
                try {
                    // Any reflective or runtime failure from here on is logged at priority 5, and
                    // the result stays null.
                    Object manager = ActionUtils.readField(owner, "qsController");
                    try {
                        // A non-null result of get() replaces the controller, and a null result
                        // keeps the controller itself.
                        Object providedHost = ActionUtils.invokeMethod(manager, "get", new Object[0]);
                        if (providedHost != null) manager = providedHost;
                    } catch (NoSuchMethodException missingAccessor) {
                        // Without a get accessor the controller itself is used.
                    }
                    try {
                        created = ActionUtils.invokeMethod(manager, "createTile", new Object[] {spec});
                    } catch (NoSuchMethodException notNativeTile) {
                        created = null;
                    } catch (ReflectiveOperationException | RuntimeException error) {
                        PriorityLog.log(5, "Primary tile factory failed spec=" + spec, error);
                        created = null;
                    }
                    // The fallback runs only for specs that neither start with "custom(" nor are
                    // excluded, so "custom(x)" with no native tile yields null.
                    if (created == null && !spec.startsWith("custom(") &&
                        !ActionUtils.isExcludedSpec(spec)) {
                        created = ViewUtils.createFallbackTile(manager, spec);
                    }
                    if (created != null) {
                        tile = new TileHandle(created,
                            new TileAction(0, created));
                    }
                } catch (ReflectiveOperationException | RuntimeException error) {
                    PriorityLog.log(5, "Application tile creation failed spec=" + spec, error);
                }
                yield tile;
            }
            // Every kind other than 0 and 1 treats the owner as a MainActivity and the value as a
            // String.
            default -> ((MainActivity) this.owner).resolve((String) value);
        };
    }
}
