// Stand-in for kotlin.collections.CollectionsKt.toList (as X); an m4.m_2.
package m4;

import java.util.List;

public final class n_2 extends m_2 {
    private n_2() {
    }

    public static List X(Iterable iterable) {
        return o0(iterable);
    }
}
