package app.statusbar;

import java.util.ArrayDeque;

/**
 * Two queues of view updates left for the main thread; TaskRunnable kinds 4 and 5 run them there.
 * Each queue is its own lock.
 */
public abstract class ViewUpdates {
    public static final ArrayDeque<Runnable> first = new ArrayDeque<>();
    public static final ArrayDeque<Runnable> second = new ArrayDeque<>();

    /** Runs and removes every update queued in queue, in the order they were queued. */
    public static void flush(ArrayDeque<Runnable> queue) {
        while (true) {
            Runnable update;
            synchronized (queue) {
                update = queue.pollFirst();
            }
            if (update == null) {
                return;
            }
            update.run();
        }
    }

    public static void flushAll() {
        flush(first);
        flush(second);
    }
}
