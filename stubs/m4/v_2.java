// Stand-in for kotlin.collections.EmptySet (d is the singleton).
package m4;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * No readResolve here, unlike Kotlin's EmptySet.
 */
public final class v_2 extends AbstractSet implements java.io.Serializable {
    public static final v_2 d = new v_2();

    private v_2() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
