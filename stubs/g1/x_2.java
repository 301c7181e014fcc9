// Stand-in for an R8-merged class of ui-graphics top-level functions: Color(long)/Color(int), RectangleShape, Paint(), Modifier.graphicsLayer, RectF.toComposeRect.
package g1;

public final class x_2 {
    /** RectangleShape. */
    public static final f0_2 b = new f0_2();

    private x_2() {
    }

    /** Color(argb int): the ARGB in the high 32 bits, sRGB. */
    public static long c(int argb) {
        return ((long) argb) << 32;
    }

    /** Color(long): the low 32 bits of the argument as ARGB, sRGB. */
    public static long d(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** Color(red, green, blue, alpha, colorSpace) for the two spaces used here (0 = sRGB). */
    static long a(float red, float green, float blue, float alpha, int space) {
        if (space == 0) {
            int argb = ((int) (alpha * 255.0F + 0.5F) << 24) | ((int) (red * 255.0F + 0.5F) << 16)
                    | ((int) (green * 255.0F + 0.5F) << 8) | (int) (blue * 255.0F + 0.5F);
            return c(argb);
        }
        long r = android.util.Half.toHalf(red) & 0xFFFFL;
        long g = android.util.Half.toHalf(green) & 0xFFFFL;
        long b = android.util.Half.toHalf(blue) & 0xFFFFL;
        long a = (long) (Math.max(0.0F, Math.min(alpha, 1.0F)) * 1023.0F + 0.5F);
        return (r << 48) | (g << 32) | (b << 16) | (a << 6) | space;
    }

    /** Paint(): a new paint over an anti-aliased android Paint. */
    public static g_2 f() {
        return new g_2(new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG));
    }

    /** Modifier.graphicsLayer(block): accepted; layers are not drawn here. */
    public static z0.q_2 i(z0.q_2 modifier, w4.c_2 block) {
        return modifier;
    }

    /** RectF.toComposeRect(). */
    public static f1.c_2 s(android.graphics.RectF rect) {
        return new f1.c_2(rect.left, rect.top, rect.right, rect.bottom);
    }
}
