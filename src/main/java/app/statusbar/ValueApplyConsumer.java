/*
 * Turns an incoming int into new layout data. It takes the planner's page layout for the chosen
 * direction, pairs the int with that layout's tiles, encodes the grid into the blur settings and
 * applies the result to the activity.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import app.layout.LayoutPlanner;
import grid.ColorRef;

import java.util.function.IntConsumer;

public final class ValueApplyConsumer implements IntConsumer {


    public final TaskHost presenter;


    public final ActivityHost activity;

    public final boolean reverse;

    public ValueApplyConsumer(TaskHost presenter, ActivityHost activity, boolean reverse) {
        this.presenter = presenter;
        this.activity = activity;
        this.reverse = reverse;
    }

    @Override
    public final void accept(int i) {
        TaskHost presenter = this.presenter;
        // Requires presenter.state to be a ControlHolder and the activity to be a MainActivity;
        // otherwise these casts throw ClassCastException.
        BlurSettings blur = ((ControlHolder) presenter.state).settings;
        ActivityHost activity = this.activity;
        LayoutPlanner planner = ((MainActivity) activity).layoutPlanner();
        boolean reverse = this.reverse;
        ColorRef gradientEnd = planner.pageLayout(reverse);
        presenter.apply(activity, blur.withLayoutData(planner.withGrid(reverse, new ColorRef(i, gradientEnd.tiles)).encode()));
    }
}
