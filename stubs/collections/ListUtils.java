// Stand-in for kotlin.collections.CollectionsKt.plus under the name collections.ListUtils (attach); an m4.m_2.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListUtils extends m4.m_2 {
    private ListUtils() {
    }

    /** plus: the elements of first, then those of an iterable second, or second itself. */
    public static List attach(Collection first, Object second) {
        if (second instanceof Iterable) {
            return l0(first, (Iterable) second);
        }
        ArrayList result = new ArrayList(first.size() + 1);
        result.addAll(first);
        result.add(second);
        return result;
    }
}
