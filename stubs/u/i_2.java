// Stand-in for androidx.compose.foundation.lazy.layout.IntervalList.Interval (a start index, b size, c value).
package u;

public class i_2 {
    public final int a;
    public final int b;
    public final t.LazyListInterval c;

    public i_2(int startIndex, int size, t.LazyListInterval value) {
        this.a = startIndex;
        this.b = size;
        this.c = value;
    }
}
