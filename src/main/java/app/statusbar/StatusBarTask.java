/*
 * Performs one of three StatusBarController actions chosen by kind: 0 refreshes, 1 schedules the
 * shared refresh scheduler, and any other value clears the retry flag and refreshes.
 */
package app.statusbar;

import android.content.Context;
import android.os.SystemClock;

public final class StatusBarTask implements Runnable {
    public final int kind;
    public final StatusBarController owner;

    public StatusBarTask(StatusBarController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        StatusBarController statusBarController;
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                statusBarController = this.owner;
                synchronized (statusBarController) {
                    // The flag is cleared before refresh, so a retry requested during that refresh
                    // is not blocked by the old one.
                    statusBarController.retryScheduled = false;
                }
                statusBarController.refresh();
                return;
            }
            statusBarController = this.owner;
            Context context = null;
            // The context is read under the controller's lock; a null context means nothing is
            // scheduled.
            synchronized (statusBarController) {
                context = statusBarController.context;
            }
            if (context != null) {
                RefreshScheduler scheduler = ControlCenterHooks.refreshScheduler;
                // The next run is set 120000 ms (two minutes) ahead on the elapsedRealtime clock,
                // which keeps counting during deep sleep.
                scheduler.nextRunAt = SystemClock.elapsedRealtime() + 120000L;
                scheduler.schedule(context);
            }
            return;
        } else {
            statusBarController = this.owner;
            statusBarController.refresh();
        }
    }
}
