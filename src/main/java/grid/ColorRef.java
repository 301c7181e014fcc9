package grid;

import app.statusbar.TileSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One control-center layout grid: its column count and its tiles in priority order. A tile with a
 * negative column or row has no cell yet (LayoutPlanner.normalize gives it one). Tiles may span at
 * most 6 rows, and the grid ends at row 128.
 */
public final class ColorRef {
    public static final int MIN_COLUMNS = 3;
    public static final int MAX_COLUMNS = 6;
    public static final int MAX_ROW_SPAN = 6;
    public static final int MAX_ROWS = 128;

    public final int columns;
    public final List<TileSpec> tiles;

    public ColorRef(int columns, List<TileSpec> tiles) {
        this.columns = columns;
        this.tiles = Collections.unmodifiableList(new ArrayList<>(tiles));
    }

    /** Whether the tile has a cell. */
    public static boolean isPlaced(TileSpec tile) {
        return tile.column >= 0 && tile.row >= 0;
    }

    /** Whether a placed tile lies inside a grid of this many columns. */
    public final boolean fits(TileSpec tile) {
        return isPlaced(tile) && tile.span >= 1 && tile.rowSpan >= 1 && tile.column + tile.span <= this.columns
                && tile.rowSpan <= MAX_ROW_SPAN && tile.row + tile.rowSpan <= MAX_ROWS;
    }

    /** Whether two placed tiles share a cell. */
    public static boolean overlaps(TileSpec a, TileSpec b) {
        return a.column < b.column + b.span && b.column < a.column + a.span && a.row < b.row + b.rowSpan
                && b.row < a.row + a.rowSpan;
    }

    /** Tiles still without a cell. */
    public final List<TileSpec> unresolvedItems() {
        ArrayList<TileSpec> list = new ArrayList<>();
        for (TileSpec tile : this.tiles) {
            if (!isPlaced(tile)) {
                list.add(tile);
            }
        }
        return list;
    }

    /** Tiles that have a cell but do not fit inside the grid. */
    public final List<TileSpec> overflow() {
        ArrayList<TileSpec> list = new ArrayList<>();
        for (TileSpec tile : this.tiles) {
            if (isPlaced(tile) && !fits(tile)) {
                list.add(tile);
            }
        }
        return list;
    }

    /** Keys of placed tiles that share a cell with an earlier tile. */
    public final List<String> conflicts() {
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < this.tiles.size(); i++) {
            TileSpec tile = this.tiles.get(i);
            if (!isPlaced(tile)) {
                continue;
            }
            for (int j = 0; j < i; j++) {
                TileSpec earlier = this.tiles.get(j);
                if (isPlaced(earlier) && overlaps(earlier, tile)) {
                    keys.add(tile.key);
                    break;
                }
            }
        }
        return keys;
    }

    /**
     * Every problem of the grid, as text: a column count outside 3 to 6, a key used twice, a
     * tile without a cell or outside the grid, and tiles sharing a cell. Empty means valid.
     */
    public final List<String> validate() {
        ArrayList<String> problems = new ArrayList<>();
        if (this.columns < MIN_COLUMNS || this.columns > MAX_COLUMNS) {
            problems.add("columns " + this.columns);
        }
        Set<String> keys = new HashSet<>();
        for (TileSpec tile : this.tiles) {
            if (!keys.add(tile.key)) {
                problems.add("duplicate " + tile.key);
            }
            if (!isPlaced(tile)) {
                problems.add("unplaced " + tile.key);
            } else if (!fits(tile)) {
                problems.add("outside " + tile.key);
            }
        }
        for (String key : conflicts()) {
            problems.add("overlap " + key);
        }
        return problems;
    }
}
