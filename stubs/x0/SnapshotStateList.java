// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList under the name x0.SnapshotStateList (an x0.q_2).
package x0;

public class SnapshotStateList extends q_2 {
    public SnapshotStateList() {
    }
}
