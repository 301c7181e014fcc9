// Stand-in for androidx.collection.ScatterMapKt (EmptyGroup as a).
package h;

/** The metadata of a table with no slots: only the sentinel, then empty bytes. */
public final class r0_2 {
    public static final long[] a = {0x80808080808080FFL, 0x8080808080808080L};

    private r0_2() {
    }
}
