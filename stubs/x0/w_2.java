// Stand-in for androidx.compose.runtime.snapshots.StateObjectImpl: e(reader kind) = whether it was read that way.
package x0;

public interface w_2 {
    boolean e(int readerKind);
}
