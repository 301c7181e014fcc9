package fusion;

import java.util.List;
import java.util.Map;

/**
 * The native control-center layout captured in SystemUI: the bounds of each tile (StatusItem),
 * the first row heights, per-tile size overrides keyed by tile key, the display scale, and the
 * editable grid with its spacing in dp when SystemUI could read one directly (else null).
 */
public final class NativeBounds {
    public final List items;
    public final int[] heights;
    public final Map overrides;
    public final float scale;
    public final grid.ColorRef grid;
    public final int spacing;

    public NativeBounds(List items, int[] heights, Map overrides, float scale, grid.ColorRef grid, int spacing) {
        this.items = items;
        this.heights = heights;
        this.overrides = overrides;
        this.scale = scale;
        this.grid = grid;
        this.spacing = spacing;
    }
}
