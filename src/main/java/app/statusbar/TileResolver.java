package app.statusbar;

/**
 * The fallback way to a host tile when the host's own createTile gives none: each tile factory
 * the host keeps in its factory list is asked for the spec, and the first tile made is returned.
 */
public abstract class TileResolver {
    /** The factory lists a tile host keeps, under the names the hosts use. */
    public static final String[] FACTORY_FIELDS = {"mQsFactories", "qsFactories", "factories"};

    /** The first tile a factory of host makes for spec, or null when none does. */
    public static Object resolveTile(Object host, String spec) throws ReflectiveOperationException {
        for (String name : FACTORY_FIELDS) {
            Object factories = ControlUtils.getFieldValue(host, name);
            if (!(factories instanceof Iterable)) {
                continue;
            }
            for (Object factory : (Iterable) factories) {
                try {
                    Object tile = ControlUtils.invokeMethod(factory, "createTile", new Object[]{spec});
                    if (tile != null) {
                        return tile;
                    }
                } catch (NoSuchMethodException ignored) {
                    // A factory without createTile(String) is skipped.
                }
            }
        }
        return null;
    }
}
