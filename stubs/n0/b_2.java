// Stand-in for androidx.compose.runtime.collection.MutableVector (content a, size c; add as b).
package n0;

import java.util.Arrays;

/** A growable array of objects: the first c entries of a. */
public final class b_2 {
    public Object[] a;
    public int c;

    public b_2(Object[] content, int size) {
        this.a = content;
        this.c = size;
    }

    public boolean b(Object element) {
        if (c == a.length) {
            a = Arrays.copyOf(a, Math.max(c * 2, 1));
        }
        a[c++] = element;
        return true;
    }
}
