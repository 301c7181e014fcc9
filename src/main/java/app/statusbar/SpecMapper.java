package app.statusbar;

import java.lang.reflect.Method;
import java.util.function.Function;

/**
 * Maps a control-center tile (a spec string or a tile object) to its spec string, so tile lists
 * can be filtered and ordered by the settings. Objects without a spec map to "".
 */
public final class SpecMapper implements Function {
    public final int kind;

    public SpecMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object tile) {
        if (tile instanceof String) {
            return tile;
        }
        if (tile == null) {
            return "";
        }
        // QS tiles expose getTileSpec; control-center cards expose getSpec.
        for (String name : new String[]{"getTileSpec", "getSpec"}) {
            for (Class type = tile.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Method method = type.getDeclaredMethod(name);
                    method.setAccessible(true);
                    Object spec = method.invoke(tile);
                    return spec instanceof String ? spec : "";
                } catch (NoSuchMethodException ignored) {
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return "";
                }
            }
        }
        return "";
    }
}
