// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver under the name snapshot.StateStore (an x0.t_2).
package snapshot;

public class StateStore extends x0.t_2 {
    public StateStore(Object onChangedExecutor) {
        super(onChangedExecutor);
    }
}
