package app.statusbar;

import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import app.color.ColorRef;
import app.layout.LayoutPlanner;
import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.UnaryOperator;

/**
 * Places the given tile on the named page and always returns the page as resolved afterwards,
 * whether or not placement succeeded.
 */
public final class PlacementOperator implements UnaryOperator {

    public final ConfigStore holder;
    public final String pageName;
    public final ActivityHost context;

    public PlacementOperator(ConfigStore configStore, String str, ActivityHost activityHost) {
        this.holder = configStore;
        this.pageName = str;
        this.context = activityHost;
    }

    @Override
    public final Object apply(Object obj) {
        TileSpec newSpec = (TileSpec) obj;
        ConfigStore configStore = this.holder;
        boolean z = ((ControlHolder) configStore.state).alternate;
        ActivityHost context = this.context;
        MainActivity activity = (MainActivity) context;
        LayoutPlanner planner = activity.getLayoutPlanner();
        ColorRef ref = planner.layoutFor(z);
        String str = this.pageName;
        ConfigStore page = ConfigStore.findPage(str, z, context);
        // A missing page or a null spec skips placement without showing a toast.
        if (page != null && newSpec != null) {
            if (((TileSpec) page.state).locked) {
                Toast.makeText(activity, ConfigStore.getString(context, R.string.ui_control_page_locked_error), 0).show();
            } else {
                // The page tile is resized to the new spec before searching, and a null result
                // means it fits nowhere.
                ColorRef placeTile = FusionConfigUtils.findPlacement(ref, ((TileSpec) page.state).withSize(newSpec.width, newSpec.height));
                if (placeTile == null) {
                    Toast.makeText(activity, ConfigStore.getString(context, R.string.ui_control_page_placement_error), 0).show();
                } else if (configStore.commit(((ControlHolder) configStore.state).controls.withLayout(planner.withPlacement(z, placeTile).build()))) {
                    activity.refreshControls();
                }
            }
        }
        // Re-reads alternate from the store instead of reusing z.
        return ConfigStore.resolvePage(str, ((ControlHolder) configStore.state).alternate, context);
    }
}
