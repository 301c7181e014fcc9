/*
 * Runs one of two settings updates on a fixed NotificationWrapper: kind 0 calls
 * NotificationSurfaceHooks.applySettings, and every other kind calls StatusClock.applySettings.
 */
package app.statusbar;

public final class NotificationTask implements Runnable {
    public final int kind;

    public final NotificationWrapper task;

    public NotificationTask(NotificationWrapper controller, int kind) {
        this.kind = kind;
        this.task = controller;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        final NotificationWrapper task = this.task;
        switch(kind) {
        case 0:
            NotificationSurfaceHooks.applySettings(task);
            break;
        default:
            StatusClock.applySettings(task);
            break;
        }
    }
}
