package app.statusbar;

/** Kind 1 applies new clock settings to the status clock; it is posted to the main thread. */
public final class ViewUpdateTask implements Runnable {
    public final Object config;
    public final int kind;

    public ViewUpdateTask(Object config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StatusClock.applySettings((NotificationWrapper) this.config);
    }
}
