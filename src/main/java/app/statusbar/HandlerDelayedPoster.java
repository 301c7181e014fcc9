/*
 * Schedules background tasks on the given Handler to run three seconds later, returning
 * postDelayed's result, which is false when the task could not be queued.
 */
package app.statusbar;

import android.os.Handler;

public final class HandlerDelayedPoster implements ItemChecker {
    public final Handler handler;

    public HandlerDelayedPoster(Handler handler) {
        this.handler = handler;
    }

    @Override // app.statusbar.ItemChecker
    public boolean schedule(app.textactions.BackgroundTask task) {
        return this.handler.postDelayed(task, 3000L);
    }
}
