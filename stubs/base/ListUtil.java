// Stand-in for kotlin.collections.CollectionsKt.listOf(vararg) under the name base.ListUtil; an l4.j_2.
package base;

import java.util.List;

public final class ListUtil extends l4.j_2 {
    private ListUtil() {
    }

    public static List listOf(Object[] elements) {
        return z(elements);
    }
}
