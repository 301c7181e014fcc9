/*
 * Registers three observers, remembering which have succeeded so each one runs successfully at
 * most once. While any observer remains unregistered, it schedules a retry of the whole pass
 * through a handler-backed scheduler.
 */
package app.hook;

import android.content.Context;
import android.os.Handler;

import app.statusbar.HookTask;
import app.statusbar.ReceiverRegistrationTask;
import app.statusbar.StatusBarTask;
import app.statusbar.ThrowingRunnable2;

/** One-shot idempotent registrar with a capped 1-30 second retry backoff. */
public final class RetryingRegistrar {
    public final StyleBiConsumer scheduler;
    public final ThrowingRunnable2[] observers;
    public final boolean[] registered;
    public int retryCount;
    public boolean scheduled;
    public boolean exhausted;

    public RetryingRegistrar(Context context, Handler handler, StatusBarTask firstTask, StatusBarTask secondTask) {
        StyleBiConsumer scheduler = new StyleBiConsumer(0, handler);
        this.observers = new ThrowingRunnable2[] {
            new ReceiverRegistrationTask(context, firstTask, 0),
            new HookTask(context, handler, secondTask, 1)::run,
            new ReceiverRegistrationTask(context, firstTask, 1)};
        this.registered = new boolean[3];
        this.scheduler = scheduler;
    }

    public final synchronized void registerObservers() {
        // Does nothing while a retry is pending or after giving up, and the scheduled flag is
        // never cleared in this method.
        if (scheduled || exhausted) return;
        boolean complete = true;
        for (int index = 0; index < observers.length; index++) {
            if (!registered[index]) {
                String subsystem = "register observer " + index;
                try {
                    observers[index].run();
                    registered[index] = true;
                } catch (Throwable throwable) {
                    AppLog.logErrorWith("FusionStatusBar", "Runtime cleanup failed: " + subsystem, throwable);
                }
            }
            // complete stays true only if every slot is registered, whether in an earlier pass or
            // in this one.
            complete &= registered[index];
        }
        if (complete) return;
        if (scheduled || retryCount >= 6) {
            exhausted = true;
            return;
        }
        scheduled = true;
        // The delay doubles from one second: retryCount 0 to 4 gives 1, 2, 4, 8 and 16 seconds,
        // and 5 gives 32 seconds capped to 30. After six retries, the next failed pass sets
        // exhausted.
        long delay = Math.min(30_000L, 1000L << retryCount);
        androidx.lifecycle.y_2 retry = new androidx.lifecycle.y_2(14, this);
        retryCount++;
        scheduler.accept(retry, delay);
    }
}
