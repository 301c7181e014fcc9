// Stand-in for androidx.compose.foundation.layout.RowKt under the name r.RowKt (rowMeasurePolicy = r.a1_2.a).
package r;

public final class RowKt {
    public static RowMeasurePolicy rowMeasurePolicy(Object horizontalArrangement, Object verticalAlignment, Object composer, int changed) {
        return new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
    }
}
