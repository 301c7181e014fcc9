// Stand-in for kotlinx atomicfu/androidx SynchronizedObject as R8 merged it (new e_2(kind)): an object used as a lock.
package o3;

/** A lock object; kind is the merged class's tag. */
public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
