// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy under the name r.RowMeasurePolicy; an r.b1_2.
package r;

public final class RowMeasurePolicy extends b1_2 {
    public RowMeasurePolicy(Object arrangement, Object alignment) {
        super(arrangement, alignment);
    }
}
