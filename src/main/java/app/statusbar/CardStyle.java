package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Card styles of a control-center tile. width is the shape code a style writes into the tile
 * (1 rounded rectangle, 2 capsule, 3 circle; 0 keeps the tile's own) and height, also size, its
 * corner radius in dp. CUSTOM stands for any radius the slider sets.
 */
public enum CardStyle {
    DEFAULT(R.string.ui_control_picker_default, 1, 0),
    SMALL(R.string.ui_control_picker_style_small, 1, 12),
    MEDIUM(R.string.ui_control_picker_style_medium, 1, 24),
    LARGE(R.string.ui_control_picker_style_large, 1, 40),
    CAPSULE(R.string.ui_control_picker_style_capsule, 2, 0),
    CIRCLE(R.string.ui_control_picker_style_circle, 3, 0),
    CUSTOM(R.string.ui_control_picker_style_custom, 0, 0);

    public final int labelRes;
    public final int width;
    public final int height;
    public final int size;

    CardStyle(int labelRes, int shape, int radius) {
        this.labelRes = labelRes;
        this.width = shape;
        this.height = radius;
        this.size = radius;
    }

    /**
     * The style a tile shows: same shape and, for rounded rectangles, the same radius. Anything
     * else is CUSTOM.
     */
    public static CardStyle fromSpec(TileSpec tile) {
        if (tile != null) {
            for (CardStyle style : values()) {
                if (style != CUSTOM && style.width == tile.height && (style.width != 1 || style.height == tile.padding)) {
                    return style;
                }
            }
        }
        return CUSTOM;
    }
}
