// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy (vertical arrangement, horizontal alignment).
package r;

public class t_2 implements w1.n0_2 {
    public final Object arrangement;
    public final Object alignment;

    public t_2(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
