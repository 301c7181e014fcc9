// Stand-in for androidx.compose.foundation.lazy.layout.IntervalList.Interval under the name items.Interval (startIndex, value); a u.i_2.
package items;

public final class Interval extends u.i_2 {
    public final int startIndex;
    public final t.LazyListInterval value;

    public Interval(int startIndex, int size, t.LazyListInterval value) {
        super(startIndex, size, value);
        this.startIndex = startIndex;
        this.value = value;
    }
}
