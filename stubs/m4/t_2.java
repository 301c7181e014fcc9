// Stand-in for kotlin.collections.EmptyList (d is the singleton).
package m4;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * No readResolve here, unlike Kotlin's EmptyList.
 */
public final class t_2 extends AbstractList implements RandomAccess, java.io.Serializable {
    public static final t_2 d = new t_2();

    private t_2() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }
}
