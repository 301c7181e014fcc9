package app.statusbar;

import android.content.Context;
import android.view.ViewGroup;

import grid.ColorRef;

/**
 * Geometry of a control-center grid view: its column count, row count, row height and the spacing
 * between cells, all fixed when the grid is built. Sizes are in pixels.
 */
public abstract class GridState extends ViewGroup {
    public final int columnCount;
    public final int rowCount;
    public final int rowHeight;
    public final int rowSpacing;

    public GridState(Context context, int columnCount, int rowCount, int rowHeight, int rowSpacing) {
        super(context);
        this.columnCount = Math.max(1, columnCount);
        this.rowCount = rowCount;
        this.rowHeight = rowHeight;
        this.rowSpacing = rowSpacing;
    }

    /** The grid's spec: its column count and the tiles placed on it. */
    public abstract ColorRef columns();

    /** Rows plus the gaps between them; negative row counts act as 0. 3 rows of 40 with 8 give 136. */
    public final int contentHeight() {
        int rows = Math.max(0, rowCount);
        return rows * rowHeight + Math.max(0, rows - 1) * rowSpacing;
    }
}
