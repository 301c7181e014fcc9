// Stand-in for kotlin.collections.CollectionsKt.first(List) under the name m4.CollectionUtils; an m4.m_2.
package m4;

import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils extends m_2 {
    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
