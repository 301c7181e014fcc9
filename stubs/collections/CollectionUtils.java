// Stand-in for kotlin.collections.CollectionsKt.toCollection under the name collections.CollectionUtils (copyInto).
package collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Adds every element of source to destination and returns destination. */
    public static Collection copyInto(Iterable source, Collection destination) {
        for (Object element : source) {
            destination.add(element);
        }
        return destination;
    }
}
