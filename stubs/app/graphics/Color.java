// Stand-in for androidx.compose.ui.graphics.Color under the name app.graphics.Color (boxed, value = the packed long; every g1.s_2 is one), with Color.Transparent and copy(alpha).
package app.graphics;

public class Color {
    public static final long transparent = 0L;

    public final long value;

    public Color(long value) {
        this.value = value;
    }

    public static long withAlpha(long color, float alpha) {
        return g1.s_2.b(color, alpha);
    }
}
