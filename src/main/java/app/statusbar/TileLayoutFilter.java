/*
 * Chooses which tiles of a layout belong to one of two panels, then closes the row gaps that the
 * removed tiles leave. filterTiles decides a side for each tile and passes the kept list to
 * compactPositions, which works on a fixed 128-row grid. Both steps drop null and expanded tiles.
 */
package app.statusbar;

import grid.ColorRef;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Splits a layout's tiles between two panels and compacts the rows left empty by the split.
 */
public abstract class TileLayoutFilter {
    public static final Set<String> defaultTypes = Set.of("wifi", "cell");

    public static ColorRef filterTiles(final BlurSettings blur, final ColorRef layout,
                                final boolean leftPanel,
                                final LinkedHashSet<String> customTypes,
                                final LinkedHashMap<String, Boolean> sideRules) {
        final List<TileSpec> kept = new ArrayList<>();
        for (final TileSpec tile : layout.tiles) {
            if (tile == null || tile.expanded) continue;
            final boolean onLeft;
            // For a type 3 tile, a side from the blur settings wins, then an entry in sideRules,
            // then the built-in control list; a configured side counts as left only when it equals
            // right.
            if (tile.type == 3) {
                // The blur lookup uses the trimmed, lower-cased spec, while sideRules and the
                // control list below match the raw spec exactly.
                final String key = tile.spec == null ? "" : tile.spec.trim().toLowerCase(Locale.ROOT);
                final String side = blur == null || key.isEmpty() ? "" :
                        BlurSettings.parseEntries(blur.sides).getOrDefault(key, "");
                if (!side.isEmpty()) onLeft = "right".equals(side);
                else {
                    final Boolean rule = sideRules.get(tile.spec);
                    // Without an explicit rule only these controls go to the right side.
                    onLeft = rule == null
                            ? "control:media".equals(tile.spec) || "control:brightness".equals(tile.spec)
                                    || "control:volume".equals(tile.spec) || "control:qs-card".equals(tile.spec)
                            : rule;
                }
            } else {
                final Set<String> allowed = customTypes.isEmpty() ? defaultTypes : customTypes;
                // A tile goes left only if it has at least one spec and every spec is allowed, so
                // with the default types, specs wifi and bt keep a tile off the left side.
                onLeft = !tile.specs().isEmpty() && allowed.containsAll(tile.specs());
            }
            if (onLeft == leftPanel) kept.add(tile);
        }
        return compactPositions(new ColorRef(layout.columns, kept));
    }

    /**
     * Removes rows that no valid tile occupies by shifting the valid tiles below them up.
     */
    public static ColorRef compactPositions(final ColorRef layout) {
        final boolean[] used = new boolean[128];
        final List<TileSpec> raw = layout.tiles;
        for (final TileSpec tile : raw) {
            if (!isPlacementValid(tile)) continue;
            // Validity guarantees that row plus rowSpan is at most 128, so this indexing stays in
            // bounds.
            for (int row = tile.row; row < tile.row + tile.rowSpan; row++) used[row] = true;
        }
        final int[] shift = new int[128];
        int removed = 0;
        // shift[row] counts the empty rows above row; if rows 0 and 2 are used and row 1 is empty,
        // shift[2] is 1, so a tile at row 2 moves to row 1.
        for (int row = 0; row < 128; row++) {
            shift[row] = removed;
            if (!used[row]) removed++;
        }
        final List<TileSpec> compact = new ArrayList<>();
        for (final TileSpec tile : raw) {
            if (tile == null || tile.expanded) continue;
            // Invalid non-null tiles are kept unchanged at their original position.
            compact.add(isPlacementValid(tile)
                    ? tile.withPosition(tile.column, tile.row - shift[tile.row]) : tile);
        }
        return new ColorRef(layout.columns, compact);
    }

    public static boolean isPlacementValid(final TileSpec tile) {
        // Requires a non-negative column and row and a span from 1 to 128 that ends inside the
        // 128-row grid.
        return tile != null && !tile.expanded && tile.column >= 0 && tile.row >= 0
                && tile.rowSpan > 0 && tile.rowSpan <= 128
                && tile.row <= 128 - tile.rowSpan;
    }
}
