/*
 * Runnable that passes its stored time to a callback only when its ImageLoadTask is neither
 * cancelled nor on a different generation than the token it captured.
 */
package app.statusbar;

public final class TimedCallback implements Runnable {
    public final ImageLoadTask stateHolder;
    public final long token;
    public final DurationConsumer callback;
    public final long time;

    public TimedCallback(ImageLoadTask stateHolder, long token, DurationConsumer callback, long currentTime) {
        this.stateHolder = stateHolder;
        this.token = token;
        this.callback = callback;
        this.time = currentTime;
    }

    @Override
    public final void run() {
        ImageLoadTask holder = this.stateHolder;
        long callbackToken = this.token;
        DurationConsumer staleCallback = this.callback;
        long scheduledTime = this.time;
        // Skip the callback if the task was cancelled or a newer generation started.
        synchronized (holder) {
            if (holder.cancelled || callbackToken != holder.generation) {
                return;
            }
        }
        // The callback runs after the lock is released, so the task may change state while it
        // executes.
        staleCallback.accept(scheduledTime);
    }
}
