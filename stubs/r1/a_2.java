// Stand-in for androidx.compose.ui.input.nestedscroll.NestedScrollConnection (l0 onPreScroll, Y onPostScroll, k onPreFling, b0 onPostFling; each consumes nothing by default).
package r1;

public interface a_2 {
    default long l0(int source, long available) {
        return 0L;
    }

    default long Y(long consumed, long available, int source) {
        return 0L;
    }

    default Object k(long available, p4.c_2 continuation) {
        return new v2.q_2(0L);
    }

    default Object b0(long consumed, long available, p4.c_2 continuation) {
        return new v2.q_2(0L);
    }
}
