// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(10) under the name app.collections.Iterables; a collections.CollectionUtil.
package app.collections;

public final class Iterables extends collections.CollectionUtil {
    private Iterables() {
    }
}
