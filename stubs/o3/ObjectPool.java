// Stand-in for the same lock object (SynchronizedObject) under the name ClosableRegistry uses; an o3.e_2.
package o3;

/** A lock object. */
public final class ObjectPool extends e_2 {
    public ObjectPool(int kind) {
        super(kind);
    }
}
