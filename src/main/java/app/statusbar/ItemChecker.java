package app.statusbar;

import app.textactions.BackgroundTask;

/**
 * Schedules a BackgroundTask; implementations decide when it runs, and return whether it was queued.
 */
public interface ItemChecker {

    boolean schedule(BackgroundTask task);
}
