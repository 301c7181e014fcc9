/*
 * Builds tile-related objects from a captured source. Kind 0 wraps the SettingsControls state in a
 * ServiceHolder, kind 1 reflectively asks the object in qsController to create a tile for a spec
 * string, and other kinds look up an entry on a MainActivity.
 */
package app.statusbar;

import android.util.Log;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.Function;

import app.settings.ui.SettingsControls;

public final class TileFactoryFunction implements Function {
    public final int kind;
    public final Object source;
    public TileFactoryFunction(int kind, Object source) { this.kind = kind; this.source = source; }
    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return new ServiceHolder((HandlerDelayedPoster) ((SettingsControls) source).state);
            case 1:
                String spec = (String) arg;
                try {
                    Object host = ControlCenterHooks.getFieldValue(this.source, "qsController");
                    // If the host has a get() method, its non-null result replaces the host. Hosts
                    // without get() are used as they are.
                    try { Object unwrapped = ControlCenterHooks.invokeMethod(host, "get", new Object[0]); if (unwrapped != null) host = unwrapped; } catch (NoSuchMethodException ignored) {}
                    Object tile = null;
                    // A missing createTile method is skipped silently. Other reflective or runtime
                    // failures are logged, and tile stays null so the fallback can run.
                    try { tile = ControlCenterHooks.invokeMethod(host, "createTile", new Object[] { spec }); } catch (NoSuchMethodException ignored) {} catch (ReflectiveOperationException | RuntimeException ex) { ControlCenterHooks.log(Log.WARN, "Primary tile factory failed spec=" + spec, ex); }
                    // The resolver fallback is skipped for specs starting with custom( and for
                    // control keys, so those return null when createTile produced nothing.
                    if (tile == null && !spec.startsWith("custom(") && !ControlCenterHooks.isControlKey(spec)) tile = TileResolver.resolveTile(host, spec);
                    // A tile that was found is paired with a ControlCenterTask of kind 0 bound to
                    // the same tile.
                    return tile == null ? null : new TileRef(tile, new ControlCenterTask(0, tile));
                } catch (ReflectiveOperationException | RuntimeException ex) {
                    // Failures while reading qsController or unwrapping it end here and yield null
                    // rather than an exception.
                    ControlCenterHooks.log(Log.WARN, "Application tile creation failed spec=" + spec, ex);
                    return null;
                }
            default:
        }
        return ((MainActivity) source).lookupEntry((String) arg);
    }
}
