// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateList: a mutable list (no snapshot isolation here).
package x0;

public class q_2 extends java.util.ArrayList {
    public q_2() {
    }
}
