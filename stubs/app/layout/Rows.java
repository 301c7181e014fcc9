// Stand-in for androidx.compose.foundation.layout.RowKt under the name app.layout.Rows (measurePolicy = r.a1_2.a).
package app.layout;

public final class Rows {
    public static RowPolicy measurePolicy(Object horizontalArrangement, Object verticalAlignment, Object composer, int changed) {
        return new RowPolicy(horizontalArrangement, verticalAlignment);
    }
}
