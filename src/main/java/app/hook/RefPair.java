/*
 * Keeps two objects through weak references, so the pair does not keep them alive, together with a
 * long time and an int index.
 */
package app.hook;

import java.lang.ref.WeakReference;

public final class RefPair {
    public final long time;

    public final int index;

    public final WeakReference first;
    public final WeakReference second;

    public RefPair(Object obj, Object obj2, long j, int i) {
        first = new WeakReference(obj);
        second = new WeakReference(obj2);
        time = j;
        index = i;
    }
}
