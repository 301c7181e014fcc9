// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(10) under the name collections.CollectionUtil (sizeOrDefault).
package collections;

import java.util.Collection;

public class CollectionUtil {
    protected CollectionUtil() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
