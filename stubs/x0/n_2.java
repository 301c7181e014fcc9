// Stand-in for androidx.compose.runtime.snapshots.SnapshotKt: c = the lock, h = the apply observers (a list replaced on change), j() = the current snapshot.
package x0;

import java.util.ArrayList;

public final class n_2 {
    public static final Object c = new Object();
    public static Object h = new ArrayList<>();
    /** The global snapshot, current wherever no other is. */
    static final b_2 a = new b_2();
    static final ThreadLocal<f_2> d = new ThreadLocal<>();

    private n_2() {
    }

    /** currentSnapshot() */
    public static final f_2 j() {
        f_2 current = d.get();
        return current != null ? current : a;
    }
}
