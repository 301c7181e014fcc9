// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (the draw calls CanvasDrawScope implements; v = toPx) and its $default helpers q (drawRect), x (drawRect with a brush), h (drawCircle).
package i1;

import app.settings.ui.d_2;
import app.settings.ui.h_2;

public interface e_2 {
    /** drawContext. */
    Object D();

    /** drawArc / rounded-rect call with two angles or radii, a packed top-left and size, and a stroke. */
    void M(long color, float first, float second, long topLeft, long size, h_2 style);

    /** drawRect. */
    void N(long color, long topLeft, long size, float alpha, d_2 style, int blendMode);

    /** drawImage from a source rect into a destination size. */
    void R(g1.f_2 image, long srcOffset, long srcSize, long dstSize, float alpha, g1.l_2 colorFilter, int filterQuality);

    /** drawLine. */
    void S(long color, long start, long end, float strokeWidth, int cap);

    /** drawPath with a colour. */
    void a0(g1.i_2 path, long color, float alpha, d_2 style);

    /** density. */
    float b();

    /** size (packed). */
    long c();

    /** drawCircle. */
    void f0(long color, float radius, long center, d_2 style);

    /** drawPath with a brush. */
    void g0(g1.i_2 path, g1.p_2 brush, float alpha, d_2 style, int blendMode);

    v2.m_2 getLayoutDirection();

    /** fontScale. */
    float m();

    /** Dp.toPx(). */
    default float v(float dp) {
        return dp * b();
    }

    /** drawRect$default: mask bit 1 leaves topLeft at zero, bit 3 alpha at 1; the size runs to the scope's edge. */
    static void q(e_2 scope, long color, long topLeft, float alpha, int mask) {
        long origin = (mask & 2) != 0 ? 0L : topLeft;
        long size = scope.c();
        float width = Float.intBitsToFloat((int) (size >> 32)) - Float.intBitsToFloat((int) (origin >> 32));
        float height = Float.intBitsToFloat((int) size) - Float.intBitsToFloat((int) origin);
        long rest = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
        scope.N(color, origin, rest, (mask & 8) != 0 ? 1.0F : alpha, app.settings.ui.g_2.b, 3);
    }

    /** drawRect$default with a brush: accepted; nothing is drawn here. */
    static void x(e_2 scope, g1.p_2 brush, long topLeft, long size, float alpha, d_2 style, int mask) {
    }

    /** drawCircle$default: mask bit 1 leaves the radius at half the smaller side, bit 2 the centre in the middle, bit 4 the style at Fill. */
    static void h(e_2 scope, long color, float radius, long center, d_2 style, int mask) {
        long size = scope.c();
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        float r = (mask & 2) != 0 ? Math.min(width, height) / 2.0F : radius;
        long c = (mask & 4) != 0 ? ((long) Float.floatToRawIntBits(width / 2.0F) << 32) | (Float.floatToRawIntBits(height / 2.0F) & 0xFFFFFFFFL) : center;
        scope.f0(color, r, c, (mask & 16) != 0 ? app.settings.ui.g_2.b : style);
    }
}
