package app.statusbar;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Control-center component helpers of SystemUI: which controllers are the plugin's media player,
 * and the configured corner shape on plugin tile views. Both maps hold their keys weakly.
 */
public abstract class ComponentRegistry {
    /** Whether a controller is the plugin's media controller, by controller. */
    public static final WeakHashMap cache = new WeakHashMap();
    /** Tile views given the configured shape, with the outline provider set on them. */
    public static final WeakHashMap components = new WeakHashMap();

    public static Object invokeMethod(Object target, String name, Object[] args) throws ReflectiveOperationException {
        return ControlUtils.invokeMethod(target, name, args);
    }

    /** True for the media player controller that the control-center plugin (miui.systemui) loads. */
    public static boolean isPluginMedia(Object controller) {
        if (controller == null) {
            return false;
        }
        synchronized (cache) {
            Boolean known = (Boolean) cache.get(controller);
            if (known != null) {
                return known;
            }
            String name = controller.getClass().getName();
            boolean media = name.startsWith("miui.systemui.") && "control:media".equals(ControlUtils.controlTypeFromClassName(name));
            cache.put(controller, media);
            return media;
        }
    }

    /**
     * Clips a tile item view to the configured corners: radius cornerRadius dp, none when corners
     * are set flat. A view that already has that shape is left alone.
     */
    public static void applyTileShape(View itemView) {
        BlurSettings settings = BlurSettings.current();
        int radius = settings.isCornerFlat() ? 0 : settings.cornerRadius;
        synchronized (components) {
            OutlineShapeProvider applied = (OutlineShapeProvider) components.get(itemView);
            if (applied != null && applied.cornerRadius == radius && itemView.getOutlineProvider() == applied) {
                return;
            }
            applied = new OutlineShapeProvider(1, radius);
            components.put(itemView, applied);
            itemView.setOutlineProvider(applied);
        }
        itemView.setClipToOutline(true);
        itemView.invalidateOutline();
    }
}
