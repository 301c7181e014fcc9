// Stand-in for androidx.compose.foundation.MutatorMutex under the name nodes.MutexLock; an m.x0_2.
package nodes;

public final class MutexLock extends m.x0_2 {
    public MutexLock() {
    }
}
