// Stand-in for androidx.compose.runtime.collection.ScatterSetWrapper (a java.util.Set over the scatter set d).
package n0;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A read-only Set view of a scatter set. */
public final class d_2 extends AbstractSet {
    public final h.l0_2 d;

    public d_2(h.l0_2 set) {
        this.d = set;
    }

    /**
     * Counts by walking the iterator, so each call is linear, unlike Compose, which reads the
     * set's stored size.
     */
    @Override
    public int size() {
        int count = 0;
        for (Object ignored : this) {
            count++;
        }
        return count;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int slot = advance(0);

            private int advance(int from) {
                long[] meta = d.a;
                int slots = (meta.length - 1) * 8 - 1;
                for (int i = from; i < slots; i++) {
                    if (((meta[i >> 3] >> ((i & 7) << 3)) & 0xFF) < 0x80) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public boolean hasNext() {
                return slot >= 0;
            }

            @Override
            public Object next() {
                if (slot < 0) {
                    throw new NoSuchElementException();
                }
                Object element = d.b[slot];
                slot = advance(slot + 1);
                return element;
            }
        };
    }
}
