// Stand-in for kotlin.collections.EmptySet under the name collections.EmptySetImpl (INSTANCE is the one m4.v_2.d).
package collections;

public final class EmptySetImpl {
    public static final m4.v_2 INSTANCE = m4.v_2.d;

    private EmptySetImpl() {
    }
}
