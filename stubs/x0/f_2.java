// Stand-in for androidx.compose.runtime.snapshots.Snapshot: states are not isolated here; a snapshot only marks which one is current on a thread.
package x0;

public class f_2 {
    /** restoreCurrent(previous) */
    public static final void q(f_2 previous) {
        n_2.d.set(previous);
    }
}
