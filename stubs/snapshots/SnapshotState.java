// Stand-in for androidx.compose.runtime.State (State) under the name snapshots.SnapshotState (every l0.b1_2 and l0.h0_2 is one).
package snapshots;

public interface SnapshotState extends l0.x2_2 {
}
