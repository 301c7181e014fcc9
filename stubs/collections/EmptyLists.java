// Stand-in for kotlin.collections.EmptyList under the name collections.EmptyLists (EMPTY is the one m4.t_2.d).
package collections;

public final class EmptyLists {
    public static final m4.t_2 EMPTY = m4.t_2.d;

    private EmptyLists() {
    }
}
