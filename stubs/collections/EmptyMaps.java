// Stand-in for kotlin.collections.EmptyMap under the name collections.EmptyMaps (EMPTY is the one m4.EmptyMap.INSTANCE).
package collections;

public final class EmptyMaps {
    public static final m4.EmptyMap EMPTY = m4.EmptyMap.INSTANCE;

    private EmptyMaps() {
    }
}
