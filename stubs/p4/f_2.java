// Stand-in for kotlin.coroutines.CoroutineContext.Element (a context of one element; getKey).
package p4;

import java.util.Collections;
import java.util.List;

public interface f_2 extends h_2 {
    g_2 getKey();

    @Override
    default f_2 q(g_2 key) {
        return getKey() == key ? this : null;
    }

    @Override
    default List<f_2> elements() {
        return Collections.singletonList(this);
    }
}
