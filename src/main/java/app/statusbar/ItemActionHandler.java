package app.statusbar;

import grid.ColorRef;
import app.layout.LayoutPlanner;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;
import java.util.function.IntConsumer;

/**
 * Handles a picked index. Mode 0 treats indices 0 and 1 as fixed actions and later indices as
 * items to add; any other mode opens a picker to replace the item at the index.
 */
public final class ItemActionHandler implements IntConsumer {

    public final int mode;
    public final MainActivity activity;
    public final ArrayList items;

    public ItemActionHandler(MainActivity mainActivity, ArrayList arrayList, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.items = arrayList;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        TileSpec tile;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                ArrayList arrayList = this.items;
                if (i == 0) {
                    mainActivity.showCustomTileDialog();
                    return;
                }
                if (i == 1) {
                    // A random suffix gives every new group a distinct id, and that same id is
                    // passed to openGroup so the group just added is the one opened.
                    String groupId = "group:" + UUID.randomUUID();
                    LayoutPlanner planner = mainActivity.getLayoutPlanner();
                    boolean landscape = mainActivity.isLandscapeLayout();
                    SurfaceStyle surfaceStyle = SurfaceStyle.FROSTED;
                    GroupInfo groupInfo = new GroupInfo(ControlGroupArrangement.VERTICAL, surfaceStyle, true, Collections.emptyList());
                    // Saved as for the other additions, so one undo takes back just the group.
                    mainActivity.saveUndoState();
                    mainActivity.applyLayout(planner.addTile(landscape, new TileSpec(4, groupId, "", 1, -1, -1, 2, 2, 1, 28, false, false, 0, groupInfo)), null);
                    TaskHost taskHost = mainActivity.taskHost;
                    if (taskHost != null) {
                        taskHost.openGroup(groupId, mainActivity);
                        return;
                    }
                    return;
                }
                // Indices 0 and 1 are the fixed actions, so item index i reads list position i -
                // 2; e.g. index 2 reads items[0]. A null or empty entry does nothing.
                String str = (String) arrayList.get(i - 2);
                if (str == null || str.isEmpty()) {
                    return;
                }
                // Undo state is saved before the layout changes so the addition can be undone.
                mainActivity.saveUndoState();
                LayoutPlanner layoutPlanner = mainActivity.getLayoutPlanner();
                ColorRef grid = layoutPlanner.pageLayout(mainActivity.isLandscapeLayout());
                // Items already placed in the grid are not added twice
                Iterator iterator = grid.tiles.iterator();
                while (iterator.hasNext()) {
                    if (((TileSpec) iterator.next()).contains2(str)) {
                        return;
                    }
                }
                if (FusionConfigUtils.isControlKey(str)) {
                    // Row span never exceeds the grid's maxSpan.
                    int rowSpan = Math.min(grid.columns, FusionConfigUtils.getControlRowSpan(str));
                    int controlSpan = FusionConfigUtils.getControlSpan(str);
                    String spec = LayoutPlanner.normalizeSpec(str);
                    String secondSpec = LayoutPlanner.normalizeSpec("");
                    Math.max(0, Math.min(64, 0));
                    int offset = LayoutPlanner.clamp(0, -32768, 32767);
                    // The normalized spec must hold 1 to 128 characters, and a single control must
                    // have an empty second spec.
                    if (spec.isEmpty() || spec.length() > 128 || secondSpec.length() > 128) {
                        throw new IllegalArgumentException("Invalid item spec");
                    }
                    if (!secondSpec.isEmpty()) {
                        throw new IllegalArgumentException("Single item has a second spec");
                    }
                    // "control:5g" in any letter case gets variant 3; every other control gets 1.
                    int variant = "control:5g".equalsIgnoreCase(str) ? 3 : 1;
                    tile = new TileSpec(3, spec, secondSpec, 1, -1, -1, rowSpan, controlSpan, variant, 0, false, false, offset, null);
                } else {
                    tile = TileSpec.createSingle(str, -1, -1, 1, 1);
                }
                mainActivity.applyLayout(layoutPlanner.addTile(mainActivity.isLandscapeLayout(), tile), null);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                ArrayList arrayList2 = this.items;
                String str2 = (String) arrayList2.get(i);
                // The picker works on a copy without the current item, so the shared list is left
                // unchanged.
                ArrayList arrayList3 = new ArrayList(arrayList2);
                arrayList3.remove(str2);
                mainActivity2.showItemPicker(mainActivity2.getString(R.string.ui_main_bbfbe54c91), arrayList3, new ItemSelectAction(mainActivity2, str2, arrayList3, 1));
                return;
        }
    }
}
