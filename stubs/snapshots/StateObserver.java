// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver under the name snapshots.StateObserver (an x0.t_2).
package snapshots;

public class StateObserver extends x0.t_2 {
    public StateObserver(Object onChangedExecutor) {
        super(onChangedExecutor);
    }
}
