// Stand-in for androidx.compose.foundation.layout.ColumnKt under the name app.layout.Columns (measurePolicy = r.r_2.a).
package app.layout;

public final class Columns {
    public static ColumnPolicy measurePolicy(Object verticalArrangement, Object horizontalAlignment, Object composer, int changed) {
        return new ColumnPolicy(verticalArrangement, horizontalAlignment);
    }
}
