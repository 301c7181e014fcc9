// Stand-in for androidx.compose.ui.unit.Density (b = density, m = fontScale, t0 = px toDp, v = dp toPx, roundToPx, toDp of an int); every other Density name extends it.
package v2;

public interface c_2 {
    float b();

    float m();

    /** Float.toDp(). */
    default float t0(float px) {
        return px / b();
    }

    /** Dp.toPx(). */
    default float v(float dp) {
        return dp * b();
    }

    /** Dp.roundToPx(): an infinite size stays unbounded. */
    default int roundToPx(float dp) {
        float px = v(dp);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /** Int.toDp(). */
    default float toDp(int px) {
        return px / b();
    }
}
