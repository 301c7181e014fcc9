/*
 * Fills a LinearLayout with the editing controls for one grid tile, identified by target and
 * described by gridItem. populate reads the tile's type, span and lock state, then adds controls
 * in order. These are an optional ControlGroupView for type 4, size and layer sliders, a card
 * style view, and remove, lock and hide buttons. Position sliders follow, then pair or ungroup
 * controls for types 1 and 2. Each listener gets the owner store, the tile key and the host, and
 * ValueChangeListener's last argument picks which value a slider edits. The host must be a
 * MainActivity, since populate casts it.
 */
package app.statusbar;

import app.hook.StateButton;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.MainActivity;

import androidx.lifecycle.y_2;
import app.textactions.BackgroundTask;
import io.github.yudigaga.fusionstatusbar.R;

public final class GridPageBuilder implements ContainerPopulator {
    public final TaskHost owner;
    public final String target;
    public final TileSpec gridItem;
    public final ActivityHost host;

    public GridPageBuilder(TaskHost configStore, String str, TileSpec tileSpec, ActivityHost activityHost) {
        this.owner = configStore;
        this.target = str;
        this.gridItem = tileSpec;
        this.host = activityHost;
    }

    @Override
    public final void populate(LinearLayout linearLayout) {
        TileSpec tileSpec = gridItem;
        int type = tileSpec.type;
        int span = tileSpec.span;
        boolean locked = tileSpec.locked;
        String str = target;
        ActivityHost host = this.host;
        ControlGroupView controlGroupView = null;
        if (type == 4) {
            MainActivity mainActivity = (MainActivity) host;
            // Only type 4 gets this group view; for other types groupView stays null when it is
            // handed to PageLockTask.
            controlGroupView = new ControlGroupView(mainActivity, new TileLabelSupplier(mainActivity, str, 1), new TileSupplier(1, mainActivity), new ActivityResultConsumer(1, mainActivity, str), new TileFactoryFunction(2, mainActivity), new BackgroundTask(mainActivity, str, linearLayout, 8), mainActivity.getPrimaryColor(), new SettingsToggleListener(mainActivity, 0));
            linearLayout.addView(controlGroupView, MainActivity.rowLayoutParams());
        }
        ControlGroupView groupView = controlGroupView;
        TaskHost configStore = owner;
        boolean compact = ((ControlHolder) configStore.state).enabled;
        MainActivity activity = (MainActivity) host;
        // The column count depends on the owner state's enabled flag and bounds both the width
        // slider and the horizontal-position slider.
        int columns = activity.getGridConfig().pageLayout(compact).columns;
        activity.addSlider(linearLayout, TaskHost.text(host, R.string.ui_control_page_width), TaskHost.text(host, R.string.ui_control_page_width_summary), 1, columns, tileSpec.span, TaskHost.text(host, R.string.ui_control_page_columns_suffix), new ValueChangeListener(configStore, str, host, 0));
        activity.addSlider(linearLayout, TaskHost.text(host, R.string.ui_control_page_height), TaskHost.text(host, R.string.ui_control_page_height_summary), 1, 6, tileSpec.rowSpan, TaskHost.text(host, R.string.ui_control_page_rows_suffix), new ValueChangeListener(configStore, str, host, 1));
        PlacementOperator placementOperator = new PlacementOperator(configStore, str, host);
        TileSpec item = tileSpec;
        CardStyleView cardStyleView = new CardStyleView(activity, item, activity.getPrimaryColor(), activity.getSecondaryColor(), placementOperator);
        linearLayout.addView(cardStyleView, MainActivity.rowLayoutParams());
        // Removal starts disabled for a locked tile; this button is passed to PageLockTask
        // together with the card view and the group view.
        StateButton removeButton = activity.addButton(linearLayout, TaskHost.text(host, R.string.ui_control_page_remove_grid), !locked, new TileRunnable(configStore, str, host, item, linearLayout));
        // A one-slot array lets the handler reach a button that exists only after addButton
        // returns; the slot is filled right after the call, as with hideButtons and pairButtons.
        Button[] lockButtons = new Button[1];
        lockButtons[0] = activity.addButton(linearLayout, locked ? TaskHost.text(host, R.string.ui_control_page_unlock_item) : TaskHost.text(host, R.string.ui_control_page_lock_item), true, new PageLockTask(configStore, str, host, lockButtons, cardStyleView, removeButton, groupView));
        // An expanded tile gets the show label; any other tile gets the hide label.
        String hideLabel = tileSpec.expanded ? TaskHost.text(host, R.string.ui_control_page_show_item) : TaskHost.text(host, R.string.ui_control_page_hide_item);
        Button[] hideButtons = new Button[1];
        Button hideButton = activity.addButton(linearLayout, hideLabel, true, new ButtonTextUpdater(configStore, str, host, hideButtons, 0));
        hideButtons[0] = hideButton;
        activity.addSlider(linearLayout, TaskHost.text(host, R.string.ui_control_page_layer), TaskHost.text(host, R.string.ui_control_page_layer_summary), -20, 20, tileSpec.order, "", new ValueChangeListener(configStore, str, host, 2));
        // Shown only when the tile is narrower than the grid. The range 0..columns-span keeps the
        // tile inside the grid, so 4 columns and span 3 allow start columns 0 and 1.
        if (columns > span) {
            activity.addSlider(linearLayout, TaskHost.text(host, R.string.ui_control_page_horizontal_position), TaskHost.text(host, R.string.ui_control_page_start_column), 0, columns - span, tileSpec.column, TaskHost.text(host, R.string.ui_control_page_columns_suffix), new ValueChangeListener(configStore, str, host, 3));
        }
        // The upper bound is min(128 - rowSpan, max(24, row + 4)): row 0 gives 24, and row 30 with
        // rowSpan 2 gives 34. The range grows as the tile moves down, while row plus rowSpan stays
        // within 128.
        activity.addSlider(linearLayout, TaskHost.text(host, R.string.ui_control_page_vertical_position), TaskHost.text(host, R.string.ui_control_page_start_row), 0, Math.min(128 - tileSpec.rowSpan, Math.max(24, tileSpec.row + 4)), tileSpec.row, TaskHost.text(host, R.string.ui_control_page_rows_suffix), new ValueChangeListener(configStore, str, host, 4));
        if (type == 2) {
            // A width of 1 picks the vertical pairing label.
            boolean vertical = tileSpec.width == 1;
            Button[] pairButtons = new Button[1];
            pairButtons[0] = activity.addButton(linearLayout, vertical ? TaskHost.text(host, R.string.ui_control_page_pair_vertical) : TaskHost.text(host, R.string.ui_control_page_pair_horizontal), true, new ButtonTextUpdater(configStore, str, host, pairButtons, 1));
            activity.addButton(linearLayout, TaskHost.text(host, R.string.ui_control_page_ungroup), true, new BackgroundTask(configStore, str, host, 7));
            // Type 2 tiles get no further controls.
            return;
        }
        if (type == 1) {
            // The pair flow: ItemActionHandler mode 1 asks for a partner among the page's other
            // single tiles, and ItemSelectAction kind 1 puts the pair in their place.
            activity.addButton(linearLayout, TaskHost.text(host, R.string.ui_control_page_pair_with_tile), true, () -> {
                java.util.ArrayList<String> keys = new java.util.ArrayList<>();
                // Candidates are the type 1 tiles on the current page layout whose keys are not
                // control keys.
                for (TileSpec tile : activity.getLayoutPlanner().pageLayout(activity.getLayoutFlag()).tiles) if (tile.type == 1 && !FusionConfigUtils.isControlKey(tile.key)) keys.add(tile.key);
                // The picker opens only when this tile is among the candidates and at least one
                // other candidate exists; it receives this tile's index in the list.
                if (keys.size() > 1 && keys.contains(str)) new ItemActionHandler(activity, keys, 1).accept(keys.indexOf(str));
            });
        }
    }
}
