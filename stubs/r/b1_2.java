// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy (horizontal arrangement, vertical alignment).
package r;

public class b1_2 implements w1.n0_2 {
    public final Object arrangement;
    public final Object alignment;

    public b1_2(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
