/*
 * Forwards a click on any view to the activity's selectItem with the index fixed at construction,
 * so each list entry gets its own listener instance.
 */
package app.statusbar;

import android.view.View;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    @Override
    public final void onClick(View view) {
        activity.selectItem(index);
    }

    public ActivityClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
