/*
 * Gates log callbacks on a shared state value. post runs a callback at once when state is 3,
 * queues it in arrival order when state is 1 and fewer than 48 are waiting, and drops it
 * otherwise. setActive(true) runs the queued callbacks on the calling thread before switching to
 * 3, and setActive(false) discards them and switches to 2. The log helpers only wrap their
 * arguments in runnables for post.
 */
package app.hook;

import app.textactions.BackgroundTask;
import app.cyrebex.DispatchTask;

import java.util.ArrayDeque;

public abstract class AppLog {
    private static final int BUFFER_SIZE = 48;
    /** Log callbacks held while logging is pending; flushed when logging becomes active. */
    public static final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Starts at 3, so callbacks run directly until setActive changes it.
     */
    public volatile static int state = 3;
    public static volatile boolean ready;

    public static synchronized void setActive(boolean active) {
        if (!active) {
            queue.clear();
            state = 2;
            return;
        }
        while (!queue.isEmpty()) queue.removeFirst().run();
        state = 3;
    }

    /**
     * Enqueue a log callback; executes immediately if already active, buffered if pending, dropped if disabled.
     */
    public static void post(Runnable log) {
        // A lock-free early return for state 2; every other state is checked again under the class
        // lock that setActive also holds.
        if (state == 2) return;
        synchronized (AppLog.class) {
            if (state == 3) {
                log.run();
            } else if (state == 1 && queue.size() < BUFFER_SIZE) {
                queue.addLast(log);
            }
        }
    }

    public static void logError(String message, Throwable throwable) {
        post(new LogRunnable(0, message, throwable));
    }

    public static boolean isReady() {
        return state == 3;
    }

    public static void logInfo(String message) {
        post(new StatusBarTask(message, 0));
    }

    public static void logWarn(String tag, String message) {
        post(new DispatchTask(22, tag, message));
    }

    public static void logErrorWith(String key, String message, Throwable throwable) {
        post(new BackgroundTask(key, message, throwable, 11));
    }

}
