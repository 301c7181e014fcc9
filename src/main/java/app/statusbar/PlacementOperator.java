/*
 * A UnaryOperator that tries to place a TileSpec on a named page and returns that page as resolved
 * afterwards. It reads the enabled flag from the ControlHolder in holder and finds the page. A
 * locked page or a size that cannot be placed is rejected with a toast. Otherwise it commits
 * settings whose layout data is the planner's grid with the new placement, and refreshes the
 * controls when the commit succeeds.
 */
package app.statusbar;

import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import grid.ColorRef;
import app.layout.LayoutPlanner;
import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.UnaryOperator;

public final class PlacementOperator implements UnaryOperator {

    public final TaskHost holder;
    public final String pageName;
    public final ActivityHost context;

    public PlacementOperator(TaskHost configStore, String str, ActivityHost activityHost) {
        this.holder = configStore;
        this.pageName = str;
        this.context = activityHost;
    }

    @Override
    public final Object apply(Object obj) {
        TileSpec newSpec = (TileSpec) obj;
        TaskHost configStore = this.holder;
        boolean z = ((ControlHolder) configStore.state).enabled;
        ActivityHost context = this.context;
        MainActivity activity = (MainActivity) context;
        LayoutPlanner planner = activity.getLayoutPlanner();
        ColorRef ref = planner.pageLayout(z);
        String str = this.pageName;
        TaskHost page = TaskHost.findPage(str, z, context);
        // A missing page or a null spec skips every change, but the page is still resolved and
        // returned.
        if (page != null && newSpec != null) {
            if (((TileSpec) page.state).locked) {
                Toast.makeText(activity, TaskHost.getString(context, R.string.ui_control_page_locked_error), 0).show();
            } else {
                // The page's spec is resized to the new height and padding before a spot is
                // searched for in the current layout.
                ColorRef placeTile = FusionConfigUtils.findPlacement(ref, ((TileSpec) page.state).withSize(newSpec.height, newSpec.padding));
                if (placeTile == null) {
                    Toast.makeText(activity, TaskHost.getString(context, R.string.ui_control_page_placement_error), 0).show();
                } else if (configStore.commit(((ControlHolder) configStore.state).settings.withLayoutData(planner.withGrid(z, placeTile).encode()))) {
                    activity.refreshControls();
                }
            }
        }
        // The enabled flag is read again from the holder's state here instead of reusing z.
        return TaskHost.resolvePage(str, ((ControlHolder) configStore.state).enabled, context);
    }
}
