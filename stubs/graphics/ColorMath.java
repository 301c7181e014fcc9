// Stand-in for Color.copy(alpha) under the name graphics.ColorMath.withAlpha (g1.s_2.b).
package graphics;

public final class ColorMath {
    private ColorMath() {
    }

    public static long withAlpha(long color, float alpha) {
        return g1.s_2.b(color, alpha);
    }
}
