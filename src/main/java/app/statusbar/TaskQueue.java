/*
 * Bounded map of keyed tasks run by a single-thread executor. enqueue is synchronized and uses the
 * running flag to submit at most one executor task at a time. The second constructor reuses the
 * same fields to hold gesture callbacks and a GestureDetector.
 */
package app.statusbar;

public final class TaskQueue {
    public final Object executor;
    public int capacity;
    public final Object pending;
    public boolean running;

    public TaskQueue(final String name, final int queueCapacity) {
        final java.util.concurrent.ExecutorService service = java.util.concurrent.Executors.newSingleThreadExecutor(new NamedThreadFactory(name, 0));
        pending = new java.util.LinkedHashMap<>();
        // A capacity below 1 throws IllegalArgumentException after the executor has already been
        // created.
        if (queueCapacity >= 1) {
            executor = service;
            capacity = queueCapacity;
        } else {
            throw new IllegalArgumentException("Queue capacity must be positive");
        }
    }

    public synchronized boolean enqueue(final String key, final Runnable task) {
        // A new key is refused once the map holds capacity entries, but an existing key always has
        // its task replaced. With capacity 2 and keys A and B pending, enqueue C returns false and
        // enqueue A succeeds.
        if (!((java.util.LinkedHashMap) pending).containsKey(key) && ((java.util.LinkedHashMap) pending).size() >= capacity) {
            return false;
        }
        ((java.util.LinkedHashMap) pending).put(key, task);
        // Only an enqueue while idle submits a task built around this queue; later calls just add
        // to the map. If the executor refuses the task, running is reset and the key's entry
        // removed, so the call returns false.
        if (!running) {
            running = true;
            try {
                ((java.util.concurrent.ExecutorService) executor).execute(new androidx.lifecycle.y_2(15, this));
            } catch (final java.util.concurrent.RejectedExecutionException e) {
                running = false;
                ((java.util.LinkedHashMap) pending).remove(key);
                return false;
            }
        }
        return true;
    }

    public TaskQueue(final android.content.Context context, final platform.GestureCallbacks properties) {
        // This constructor stores the gesture callbacks in executor and a GestureDetector in
        // pending, with capacity 0.
        executor = properties;
        capacity = 0;
        pending = new android.view.GestureDetector(context, new platform.GestureListener(this));
    }
}
