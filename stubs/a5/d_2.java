// Stand-in for kotlin.ranges.IntRange (a = first, b = last, inclusive).
package a5;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class d_2 implements Iterable<Integer> {
    public static final d_2 EMPTY = new d_2(1, 0);

    public final int a;
    public final int b;

    public d_2(int first, int last) {
        this.a = first;
        this.b = last;
    }

    public boolean isEmpty() {
        return a > b;
    }

    public boolean contains(int value) {
        return a <= value && value <= b;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private long next = a;

            @Override
            public boolean hasNext() {
                return next <= b;
            }

            @Override
            public Integer next() {
                if (next > b) {
                    throw new NoSuchElementException();
                }
                return (int) next++;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 range = (d_2) other;
        return isEmpty() && range.isEmpty() || a == range.a && b == range.b;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * a + b;
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }
}
