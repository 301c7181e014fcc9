// Stand-in for androidx.compose.runtime.SnapshotMutableState under the name l0.MutableStateImpl (every l0.k1_2 is one).
package l0;

public interface MutableStateImpl extends b1_2 {
}
