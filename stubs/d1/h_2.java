// Stand-in for the ui draw modifiers (d = drawBehind, b = clip, a = alpha, g = paint): accepted; they draw nothing here.
package d1;

public final class h_2 {
    private h_2() {
    }

    /** Modifier.alpha(alpha). */
    public static z0.q_2 a(z0.q_2 modifier, float alpha) {
        return modifier;
    }

    /** Modifier.clip(shape). */
    public static z0.q_2 b(z0.q_2 modifier, g1.i0_2 shape) {
        return modifier;
    }

    /** Modifier.drawBehind(block). */
    public static z0.q_2 d(z0.q_2 modifier, w4.c_2 block) {
        return modifier;
    }

    /** Modifier.paint(painter, colorFilter = colorFilter) with the other arguments left at their defaults (mask). */
    public static z0.q_2 g(z0.q_2 modifier, k1.b_2 painter, g1.l_2 colorFilter, int mask) {
        return modifier;
    }
}
