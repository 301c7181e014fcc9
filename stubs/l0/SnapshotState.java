// Stand-in for androidx.compose.runtime.MutableState under the name l0.SnapshotState (every l0.b1_2 is one).
package l0;

public interface SnapshotState {
    void setValue(Object value);
}
