/*
 * Wraps a MainActivity together with an int index. isReady is true only when the activity is
 * initialized, has a taskHost whose state is non-null, and is not busy, locked, paused or closing.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ActivityGate {
    public final MainActivity activity;
    public final int index;

    public ActivityGate(MainActivity mainActivity, int i10) {
        this.index = i10;
        this.activity = mainActivity;
    }

    public boolean isReady() {
        MainActivity mainActivity = this.activity;

        boolean z10 = mainActivity.initialized && mainActivity.taskHost != null && mainActivity.taskHost.state != null && !mainActivity.busy && !mainActivity.locked && !mainActivity.paused && !mainActivity.closing;

        return z10;
    }
}
