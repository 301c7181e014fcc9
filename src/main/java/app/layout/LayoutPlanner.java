package app.layout;

import app.canvas.CanvasMode;
import app.statusbar.BlurSettings;
import app.statusbar.ControlGroupArrangement;
import app.statusbar.GroupInfo;
import app.statusbar.GroupMember;
import app.statusbar.SurfaceStyle;
import app.statusbar.TileSpec;

import grid.ColorRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The control-center layout plan: a portrait grid (primary), a landscape grid (secondary) and the
 * canvas mode that says which one SystemUI shows (see CanvasMode). Plans are immutable; every
 * change returns a new plan. encode/parse turn a plan into the JSON text kept in the settings
 * and back. Grids are addressed by a landscape flag or by the keys "portrait" and "landscape".
 */
public final class LayoutPlanner {
    public static final int VERSION = 1;
    public static final int DEFAULT_COLUMNS = 4;
    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";

    public final ColorRef primary;
    public final ColorRef secondary;
    public final int mode;

    public LayoutPlanner(ColorRef primary, ColorRef secondary, int mode) {
        this.primary = primary;
        this.secondary = secondary;
        this.mode = mode;
    }

    /** The result of normalize: the new plan and its normalized grid. */
    public static final class Normalized {
        public final LayoutPlanner planner;
        public final ColorRef grid;

        public Normalized(LayoutPlanner planner, ColorRef grid) {
            this.planner = planner;
            this.grid = grid;
        }
    }

    /** A plan of the two grids that follows the orientation. */
    public static LayoutPlanner of(ColorRef primary, ColorRef secondary) {
        return new LayoutPlanner(primary, secondary, CanvasMode.AUTO);
    }

    /** An empty plan with the given column counts. */
    public static LayoutPlanner plan(int portraitColumns, int landscapeColumns) {
        return of(new ColorRef(portraitColumns, new ArrayList<>()), new ColorRef(landscapeColumns, new ArrayList<>()));
    }

    /** A plan of the two grids as given, e.g. a captured grid's spec. */
    public static LayoutPlanner plan(ColorRef portrait, ColorRef landscape) {
        return of(portrait, landscape);
    }

    public static String normalizeSpec(String spec) {
        return BlurSettings.normalizeSpec(spec);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // ---- the grids ----

    public final ColorRef pageLayout(boolean landscape) {
        return landscape ? this.secondary : this.primary;
    }

    /** The key of the grid SystemUI shows for the orientation, under this plan's mode. */
    public final String activeKey(boolean landscape) {
        if (this.mode == CanvasMode.PORTRAIT) {
            return PORTRAIT;
        }
        if (this.mode == CanvasMode.LANDSCAPE) {
            return LANDSCAPE;
        }
        return landscape ? LANDSCAPE : PORTRAIT;
    }

    public final ColorRef gridFor(String key) {
        return pageLayout(LANDSCAPE.equals(key));
    }

    public final LayoutPlanner withGrid(boolean landscape, ColorRef grid) {
        return landscape ? new LayoutPlanner(this.primary, grid, this.mode) : new LayoutPlanner(grid, this.secondary, this.mode);
    }

    public final LayoutPlanner withEntry(String key, ColorRef grid) {
        return withGrid(LANDSCAPE.equals(key), grid);
    }

    /** Adds tile (unless its key is already there) and gives it a cell. */
    public final LayoutPlanner addTile(boolean landscape, TileSpec tile) {
        ColorRef grid = pageLayout(landscape);
        for (TileSpec other : grid.tiles) {
            if (other.key.equals(tile.key)) {
                return this;
            }
        }
        ArrayList<TileSpec> tiles = new ArrayList<>(grid.tiles);
        tiles.add(tile);
        return withGrid(landscape, new ColorRef(grid.columns, tiles)).normalize(tile.key, landscape).planner;
    }

    /** Replaces the tile with the same key (or adds it), drops the single tiles it holds, and places the grid again. */
    public final LayoutPlanner withTile(boolean landscape, TileSpec tile) {
        ColorRef grid = pageLayout(landscape);
        ArrayList<TileSpec> tiles = new ArrayList<>();
        boolean replaced = false;
        for (TileSpec other : grid.tiles) {
            if (other.key.equals(tile.key)) {
                tiles.add(tile);
                replaced = true;
            } else if (other.type != 1 || !tile.contains2(other.spec)) {
                // A single tile that a new pair or group holds is taken into it.
                tiles.add(other);
            }
        }
        if (!replaced) {
            tiles.add(tile);
        }
        return withGrid(landscape, new ColorRef(grid.columns, tiles)).normalize(tile.key, landscape).planner;
    }

    /**
     * Gives every tile of one grid a cell. Locked tiles keep theirs; then the placed tile with
     * focusKey (if any), then the other placed tiles and last the tiles without a cell, each in
     * list order, keep a free cell they ask for or take the first free one, row by row. Spans are cut to the grid. A tile for which no cell is free stays without
     * one (unresolvedItems). The list order is kept.
     */
    public final Normalized normalize(Object focusKey, boolean landscape) {
        ColorRef grid = pageLayout(landscape);
        int columns = Math.max(1, grid.columns);
        boolean[][] used = new boolean[ColorRef.MAX_ROWS][columns];
        TileSpec[] placed = new TileSpec[grid.tiles.size()];
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < placed.length; i++) {
            if (grid.tiles.get(i).locked) {
                order.add(i);
            }
        }
        for (int i = 0; i < placed.length; i++) {
            TileSpec tile = grid.tiles.get(i);
            if (!tile.locked && ColorRef.isPlaced(tile) && tile.key.equals(focusKey)) {
                order.add(i);
            }
        }
        for (int i = 0; i < placed.length; i++) {
            if (!order.contains(i) && ColorRef.isPlaced(grid.tiles.get(i))) {
                order.add(i);
            }
        }
        for (int i = 0; i < placed.length; i++) {
            if (!order.contains(i)) {
                order.add(i);
            }
        }
        for (int index : order) {
            TileSpec tile = grid.tiles.get(index);
            int span = clamp(tile.span, 1, columns);
            int rowSpan = clamp(tile.rowSpan, 1, ColorRef.MAX_ROW_SPAN);
            if (span != tile.span || rowSpan != tile.rowSpan) {
                tile = tile.withSpan(span, rowSpan);
            }
            if (!(ColorRef.isPlaced(tile) && free(used, tile.column, tile.row, span, rowSpan))) {
                tile = tile.withPosition(-1, -1);
                search:
                for (int row = 0; row + rowSpan <= ColorRef.MAX_ROWS; row++) {
                    for (int column = 0; column + span <= columns; column++) {
                        if (free(used, column, row, span, rowSpan)) {
                            tile = tile.withPosition(column, row);
                            break search;
                        }
                    }
                }
            }
            if (ColorRef.isPlaced(tile)) {
                for (int r = tile.row; r < tile.row + rowSpan; r++) {
                    for (int c = tile.column; c < tile.column + span; c++) {
                        used[r][c] = true;
                    }
                }
            }
            placed[index] = tile;
        }
        ArrayList<TileSpec> tiles = new ArrayList<>();
        for (TileSpec tile : placed) {
            tiles.add(tile);
        }
        ColorRef normalized = new ColorRef(grid.columns, tiles);
        return new Normalized(withGrid(landscape, normalized), normalized);
    }

    private static boolean free(boolean[][] used, int column, int row, int span, int rowSpan) {
        if (column < 0 || row < 0 || column + span > used[0].length || row + rowSpan > used.length) {
            return false;
        }
        for (int r = row; r < row + rowSpan; r++) {
            for (int c = column; c < column + span; c++) {
                if (used[r][c]) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- text form ----

    public final String encode() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot serialize layout plan", e);
        }
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("version", VERSION).put("mode", this.mode).put(PORTRAIT, gridJson(this.primary))
                .put(LANDSCAPE, gridJson(this.secondary));
    }

    /**
     * The plan in text; an empty text is the empty plan of 4 columns. Text that is not a valid
     * plan (bad JSON, an unknown version, a tile the TileSpec rules reject, a key used twice) gives
     * null.
     */
    public static LayoutPlanner parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return plan(DEFAULT_COLUMNS, DEFAULT_COLUMNS);
        }
        try {
            JSONObject json = new JSONObject(text);
            if (json.optInt("version", VERSION) != VERSION) {
                return null;
            }
            int mode = json.optInt("mode", CanvasMode.AUTO);
            if (mode < CanvasMode.AUTO || mode > CanvasMode.LANDSCAPE) {
                return null;
            }
            ColorRef primary = parseGrid(json.optJSONObject(PORTRAIT));
            ColorRef secondary = parseGrid(json.optJSONObject(LANDSCAPE));
            if (primary == null || secondary == null) {
                return null;
            }
            return new LayoutPlanner(primary, secondary, mode);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static JSONObject gridJson(ColorRef grid) throws JSONException {
        JSONArray items = new JSONArray();
        for (TileSpec tile : grid.tiles) {
            JSONObject item = new JSONObject()
                    .put("type", tile.type)
                    .put("spec", tile.spec)
                    .put("pair", tile.pairSpec)
                    .put("width", tile.width)
                    .put("column", tile.column)
                    .put("row", tile.row)
                    .put("span", tile.span)
                    .put("rowSpan", tile.rowSpan)
                    .put("height", tile.height)
                    .put("padding", tile.padding)
                    .put("locked", tile.locked)
                    .put("expanded", tile.expanded)
                    .put("order", tile.order);
            if (tile.groupData != null) {
                item.put("group", groupJson(tile.groupData));
            }
            items.put(item);
        }
        return new JSONObject().put("columns", grid.columns).put("items", items);
    }

    private static JSONObject groupJson(GroupInfo group) throws JSONException {
        JSONArray members = new JSONArray();
        for (GroupMember member : group.members) {
            members.put(new JSONObject()
                    .put("name", member.name)
                    .put("x", member.x)
                    .put("y", member.y)
                    .put("width", member.width)
                    .put("height", member.height)
                    .put("expanded", member.expanded)
                    .put("scale", member.scale));
        }
        return new JSONObject()
                .put("arrangement", group.arrangement.name())
                .put("surface", group.surface.name())
                .put("showLabels", group.showLabels)
                .put("members", members);
    }

    private static ColorRef parseGrid(JSONObject json) throws JSONException {
        if (json == null) {
            return new ColorRef(DEFAULT_COLUMNS, new ArrayList<>());
        }
        int columns = json.optInt("columns", DEFAULT_COLUMNS);
        if (columns < ColorRef.MIN_COLUMNS || columns > ColorRef.MAX_COLUMNS) {
            return null;
        }
        JSONArray items = json.optJSONArray("items");
        ArrayList<TileSpec> tiles = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject group = item.optJSONObject("group");
            TileSpec tile = new TileSpec(item.getInt("type"), item.getString("spec"), item.optString("pair", ""),
                    item.optInt("width", 1), item.optInt("column", -1), item.optInt("row", -1), item.optInt("span", 1),
                    item.optInt("rowSpan", 1), item.optInt("height", 1), item.optInt("padding", 0),
                    item.optBoolean("locked", false), item.optBoolean("expanded", false), item.optInt("order", 0),
                    group == null ? null : parseGroup(group));
            if (!keys.add(tile.key)) {
                return null;
            }
            tiles.add(tile);
        }
        return new ColorRef(columns, tiles);
    }

    private static GroupInfo parseGroup(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("members");
        List<GroupMember> members = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject member = array.getJSONObject(i);
            members.add(new GroupMember(member.getString("name"), member.getInt("x"), member.getInt("y"),
                    member.getInt("width"), member.getInt("height"), member.optBoolean("expanded", false),
                    member.optInt("scale", 100)));
        }
        return new GroupInfo(ControlGroupArrangement.valueOf(json.getString("arrangement")),
                SurfaceStyle.valueOf(json.getString("surface")), json.optBoolean("showLabels", true), members);
    }
}
