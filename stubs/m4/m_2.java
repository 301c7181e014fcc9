// Stand-in for an R8-merged class of kotlin.collections.CollectionsKt functions: l0 = plus(Collection, Iterable), o0 = toList(Iterable).
package m4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class m_2 {
    protected m_2() {
    }

    /** plus: the elements of first followed by those of second. */
    public static List l0(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first.size() + (second instanceof Collection ? ((Collection) second).size() : 10));
        result.addAll(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    /** last(List). */
    public static Object d0(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** toList. */
    public static List o0(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            list.add(element);
        }
        switch (list.size()) {
            case 0:
                return t_2.d;
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
