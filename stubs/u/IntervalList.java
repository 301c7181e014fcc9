// Stand-in for androidx.compose.foundation.lazy.layout.MutableIntervalList (no obfuscated name in the files; g/get = the interval holding an index).
package u;

import java.util.ArrayList;

public final class IntervalList {
    private final ArrayList<items.Interval> intervals = new ArrayList<>();
    /** The total item count. */
    public int size;

    public final void add(int count, t.LazyListInterval value) {
        if (count < 0) {
            q.b_2.a("size should be >=0, but was " + count);
        }
        if (count > 0) {
            intervals.add(new items.Interval(size, count, value));
            size += count;
        }
    }

    public final i_2 g(int index) {
        return get(index);
    }

    /** The interval whose range holds index (binary search by start index). */
    public final items.Interval get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        int low = 0;
        int high = intervals.size() - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (intervals.get(mid).a <= index) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return intervals.get(low);
    }
}
