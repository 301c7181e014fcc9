/*
 * Holds a color and a disabled color as packed longs, with equality, hashing and a readable string
 * over both fields; IndicatorThemeColors builds these pairs and caches them in the composer.
 */
package app.ui;

public class BasicComponentColors {
    public final long color;
    public final long disabledColor;

    public BasicComponentColors(long j, long j2) {
        this.color = j;
        this.disabledColor = j2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasicComponentColors)) {
            return false;
        }
        BasicComponentColors basicComponentColors = (BasicComponentColors) obj;
        // Both fields are compared with g1.s_2.c, and the second comparison runs only when the
        // first one succeeds.
        return g1.s_2.c(this.color, basicComponentColors.color) && g1.s_2.c(this.disabledColor, basicComponentColors.disabledColor);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int companion = g1.s_2.h;
        return Long.hashCode(this.disabledColor) + (Long.hashCode(this.color) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BasicComponentColors(color=" + g1.s_2.i(this.color) + ", disabledColor=" + g1.s_2.i(this.disabledColor) + ")";
    }
}
