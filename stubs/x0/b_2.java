// Stand-in for androidx.compose.runtime.snapshots.MutableSnapshot (also what the global snapshot is).
package x0;

public class b_2 extends f_2 {
    /** The result of apply(): always a success, as writes go straight to the states. */
    public static final class ApplyResult {
        /** check(): throws when the apply failed (it never does). */
        public final void d() {
        }
    }

    private boolean disposed;

    /** takeNestedMutableSnapshot(readObserver, writeObserver) */
    public final b_2 C(Object readObserver, Object writeObserver) {
        return disposed ? null : new b_2();
    }

    /** makeCurrent: returns the snapshot that was current. */
    public final f_2 j() {
        f_2 previous = n_2.d.get();
        n_2.d.set(this);
        return previous;
    }

    /** apply() */
    public final ApplyResult w() {
        return new ApplyResult();
    }

    /** dispose() */
    public final void c() {
        disposed = true;
    }
}
