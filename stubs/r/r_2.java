// Stand-in for androidx.compose.foundation.layout.ColumnKt (a = columnMeasurePolicy).
package r;

public final class r_2 {
    /**
     * New each call; Compose remembers it.
     */
    public static t_2 a(Object verticalArrangement, Object horizontalAlignment, l0.t_2 composer, int changed) {
        return new t_2(verticalArrangement, horizontalAlignment);
    }
}
