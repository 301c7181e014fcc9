/*
 * Holds foreground, disabled foreground and background colors as packed longs, with equality,
 * hashing and a readable string over all three.
 */
package app.ui;

public final class ProgressIndicatorColors {
    public final long foregroundColor;
    public final long disabledForegroundColor;
    public final long backgroundColor;

    public ProgressIndicatorColors(long j, long j2, long j3) {
        this.foregroundColor = j;
        this.disabledForegroundColor = j2;
        this.backgroundColor = j3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressIndicatorColors)) {
            return false;
        }
        ProgressIndicatorColors progressIndicatorColors = (ProgressIndicatorColors) obj;
        // Fields are compared in order with g1.s_2.c, and the && chain stops at the first
        // mismatch.
        return g1.s_2.c(this.foregroundColor, progressIndicatorColors.foregroundColor) && g1.s_2.c(this.disabledForegroundColor, progressIndicatorColors.disabledForegroundColor) && g1.s_2.c(this.backgroundColor, progressIndicatorColors.backgroundColor);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int companion = g1.s_2.h;
        // The foreground hash times 31 goes to a1.a_2.j with the disabled foreground and 31, then
        // the background hash is added.
        return Long.hashCode(this.backgroundColor) + a1.a_2.j(this.disabledForegroundColor, Long.hashCode(this.foregroundColor) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProgressIndicatorColors(foregroundColor=" + g1.s_2.i(this.foregroundColor) + ", disabledForegroundColor=" + g1.s_2.i(this.disabledForegroundColor)
                + ", backgroundColor=" + g1.s_2.i(this.backgroundColor) + ")";
    }
}
