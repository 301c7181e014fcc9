// Stand-in for androidx.compose.foundation.layout.RowKt (a = rowMeasurePolicy).
package r;

public final class a1_2 {
    public static b1_2 a(Object horizontalArrangement, Object verticalAlignment, l0.t_2 composer, int changed) {
        // New each call; Compose remembers it.
        return new b1_2(horizontalArrangement, verticalAlignment);
    }
}
