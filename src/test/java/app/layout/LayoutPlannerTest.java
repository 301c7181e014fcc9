/*
 * Checks LayoutPlanner and the statusbar layout types only through their results. A plan built
 * with addTile is encoded to text and parsed back, and parse answers malformed text with null.
 * Placement and tryPlaceTile moves are read off the tile positions in the resulting grid. Group
 * rules are checked by expecting IllegalArgumentException from constructors and group methods.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.statusbar.ControlGroupArrangement;
import app.statusbar.ControlUtils;
import app.statusbar.GroupInfo;
import app.statusbar.GroupMember;
import app.statusbar.SurfaceStyle;
import app.statusbar.TileSpec;

import grid.ColorRef;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The control-center layout plan (S13/S16): text form, placement, moves and groups. */
@RunWith(RobolectricTestRunner.class)
public class LayoutPlannerTest {
    /**
     * Matches by key because the grid holds tiles with updated coordinates, so the argument
     * supplies only the key.
     */
    private static TileSpec at(TileSpec tile, ColorRef grid) {
        for (TileSpec t : grid.tiles) {
            if (t.key.equals(tile.key)) {
                return t;
            }
        }
        // Carrying the key as the message names the missing tile when a test fails.
        throw new AssertionError(tile.key);
    }

    private static GroupInfo group() {
        // One member, wifi, at (0,0) with size 4 by 4; the group test predicts where added members
        // go from this.
        return new GroupInfo(ControlGroupArrangement.CUSTOM, SurfaceStyle.FROSTED, true, List.of(new GroupMember("wifi", 0, 0, 4, 4)));
    }

    @Test
    public void aPlanSurvivesItsTextForm() {
        TileSpec pair = new TileSpec(2, "bt", "airplane", 1, -1, -1, 2, 1, 1, 4, false, false, 3, null);
        TileSpec grouped = new TileSpec(4, "group:net", "", 1, -1, -1, 2, 2, 1, 0, false, true, 0, group());
        // A tile added with true ends up in the secondary grid and one added with false in the
        // primary, as the reads below show.
        LayoutPlanner plan = LayoutPlanner.plan(4, 5).addTile(false, TileSpec.createSingle("Flashlight", -1, -1, 1, 1))
                .addTile(false, pair).addTile(true, grouped);
        LayoutPlanner read = LayoutPlanner.parse(plan.encode());
        assertNotNull(read);
        // Equal encodings after a round trip cover every field the text form carries, not only
        // those asserted next.
        assertEquals(plan.encode(), read.encode());
        // The tile created as "Flashlight" reads back with the key "flashlight".
        assertEquals("flashlight", read.primary.tiles.get(0).key);
        // The pair tile's key reads back with both specs, airplane before bt.
        assertEquals("pair:8:airplane:bt", read.primary.tiles.get(1).key);
        assertEquals(group().members, read.secondary.tiles.get(0).groupData.members);
    }

    @Test
    public void textThatIsNoPlanIsRefused() {
        // Empty text is not refused: it gives a plan whose primary grid has 4 columns.
        assertEquals(4, LayoutPlanner.parse("").primary.columns);
        String item = "{\"type\":1,\"spec\":\"wifi\"}";
        // Each text breaks one rule: cut-off JSON, version 2, mode 9, 7 columns, the same item
        // twice, an item of type 0, and a pair that names itself.
        String[] bad = {"{", "{\"version\":2}", "{\"mode\":9}", "{\"portrait\":{\"columns\":7}}",
                "{\"portrait\":{\"items\":[" + item + "," + item + "]}}", "{\"portrait\":{\"items\":[{\"type\":0,\"spec\":\"wifi\"}]}}",
                "{\"portrait\":{\"items\":[{\"type\":2,\"spec\":\"wifi\",\"pair\":\"wifi\"}]}}"};
        for (String text : bad) {
            // The text is the assertion message, so a wrongly accepted case is named.
            assertNull(text, LayoutPlanner.parse(text));
        }
    }

    @Test
    public void newTilesTakeTheFirstFreeCellsRowByRow() {
        TileSpec wide = TileSpec.createSingle("wifi", -1, -1, 2, 1);
        TileSpec tall = TileSpec.createSingle("bt", -1, -1, 1, 2);
        TileSpec cell = TileSpec.createSingle("cell", -1, -1, 1, 1);
        TileSpec tooWide = TileSpec.createSingle("mute", -1, -1, 9, 1);
        // Traced: wide takes (0,0) and (1,0), tall starts at (2,0), and cell takes the last free
        // cell of row 0 at (3,0). tooWide, asked for width 9, comes back with span 4 on row 2, so
        // row 1 was not fully free.
        ColorRef grid = LayoutPlanner.plan(4, 4).addTile(false, wide).addTile(false, tall).addTile(false, cell).addTile(false, tooWide).primary;
        assertEquals(List.of(0, 0), List.of(at(wide, grid).column, at(wide, grid).row));
        assertEquals(List.of(2, 0), List.of(at(tall, grid).column, at(tall, grid).row));
        assertEquals(List.of(3, 0), List.of(at(cell, grid).column, at(cell, grid).row));
        assertEquals(List.of(0, 2, 4), List.of(at(tooWide, grid).column, at(tooWide, grid).row, at(tooWide, grid).span));
        // An empty result from validate means the grid built by the planner breaks none of its
        // rules.
        assertTrue(grid.validate().isEmpty());
    }

    @Test
    public void aMovedTileMayNotDisplaceOrBeALockedTile() {
        TileSpec locked = TileSpec.createSingle("wifi", 0, 0, 2, 1).withFlags(0, true, false);
        TileSpec free = TileSpec.createSingle("bt", 2, 0, 1, 1);
        TileSpec other = TileSpec.createSingle("cell", 3, 0, 1, 1);
        ColorRef grid = new ColorRef(4, List.of(locked, free, other));
        // bt at column 1 would overlap the 2-wide wifi tile, so null is returned and wifi is not
        // pushed aside.
        assertNull(ControlUtils.tryPlaceTile(grid, free.withPosition(1, 0)));
        // Moving the flagged wifi tile is refused even into the empty row 1.
        assertNull(ControlUtils.tryPlaceTile(grid, locked.withPosition(0, 1)));
        // bt made 2 wide at column 3 is refused.
        assertNull(ControlUtils.tryPlaceTile(grid, free.withPosition(3, 0).withSpan(2, 1)));
        // bt can move to column 3. cell is moved into column 2, which bt left, and wifi stays at
        // column 0.
        ColorRef moved = ControlUtils.tryPlaceTile(grid, free.withPosition(3, 0));
        assertEquals(3, at(free, moved).column);
        assertEquals(List.of(2, 0), List.of(at(other, moved).column, at(other, moved).row));
        assertEquals(0, at(locked, moved).column);
    }

    @Test
    public void groupMembersSitInsideA12By12GridWithoutOverlapping() {
        // Each added member takes the next free 4-by-4 place along row 0: bt at x 4, then cell at
        // x 8.
        GroupInfo g = group().addMember("bt").addMember("cell");
        assertEquals(List.of(4, 0), List.of(g.members.get(1).x, g.members.get(1).y));
        assertEquals(List.of(8, 0), List.of(g.members.get(2).x, g.members.get(2).y));
        List<Runnable> refused = new ArrayList<>();
        // Cases that must throw: x 10 plus width 4 passes 12, a control: key, the value 300, bt
        // moved to x 2 onto wifi, a duplicate that differs from wifi only in case, and a plain
        // TileSpec carrying the group.
        refused.add(() -> new GroupMember("mute", 10, 0, 4, 4));
        refused.add(() -> new GroupMember("control:brightness", 0, 0, 4, 4));
        refused.add(() -> new GroupMember("mute", 0, 0, 4, 4, false, 300));
        refused.add(() -> g.with(new GroupMember("bt", 2, 0, 4, 4)));
        refused.add(() -> g.addMember("WIFI"));
        refused.add(() -> new TileSpec(4, "net", "", 1, 0, 0, 1, 1, 1, 0, false, false, 0, g));
        for (Runnable r : refused) {
            try {
                r.run();
                // fail throws AssertionError, which this catch does not take, so a case that does
                // not throw fails the test.
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
