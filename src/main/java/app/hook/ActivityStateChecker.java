/*
 * Wraps a MainActivity and reports it ready only when it is started, has a loaded config, and is
 * not saving, loading, applying or closing.
 */
package app.hook;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ActivityStateChecker {
    public final int mode;
    public final MainActivity activity;

    public ActivityStateChecker(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public boolean isReady() {
        MainActivity activity = this.activity;
        return activity.started && activity.loadedConfig != null && !activity.saving && !activity.loading && !activity.applying && !activity.closing;
    }
}
