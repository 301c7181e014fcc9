package app.statusbar;

/**
 * Kind 0 drains the loader: it runs the latest queued task until none is left, then clears
 * scheduled. Any other kind resets the loader; queued through scheduleLoad, it runs after the
 * decode work already on the loader's thread.
 */
public final class LoadRunnable implements Runnable {
    public final ImageLoadTask loader;
    public final int kind;

    public LoadRunnable(ImageLoadTask loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageLoadTask loader = this.loader;
        if (this.kind != 0) {
            loader.reset();
            return;
        }
        while (true) {
            Runnable task;
            synchronized (loader) {
                task = loader.pendingTask;
                loader.pendingTask = null;
                // Cleared under the lock, so a task queued after this point schedules a new run.
                if (task == null || loader.cancelled) {
                    loader.scheduled = false;
                    return;
                }
            }
            task.run();
        }
    }
}
