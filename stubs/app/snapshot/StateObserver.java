// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver under the name app.snapshot.StateObserver (lock, isNotifying, scopeMaps; drainPending = take the queued changes).
package app.snapshot;

public class StateObserver {
    public final Object lock = new Object();
    public boolean isNotifying;
    public final Maps scopeMaps = new Maps();
    /** Changed states queued for the next pass, each a set of scopes to invalidate. */
    public final java.util.ArrayDeque<Runnable> pendingChanges = new java.util.ArrayDeque<>();

    /** Runs the queued changes (which mark scopes invalid); true when there were any. */
    public boolean drainPending() {
        boolean any = false;
        Runnable change;
        while ((change = pendingChanges.poll()) != null) {
            change.run();
            any = true;
        }
        return any;
    }

    /** MutableVector of ScopeMap (content, size). */
    public static final class Maps {
        public Object[] content = new Object[4];
        public int size;

        public final void add(ScopeMap map) {
            if (size == content.length) {
                content = java.util.Arrays.copyOf(content, size * 2);
            }
            content[size++] = map;
        }
    }
}
