// Stand-in for androidx.compose.ui.graphics.Canvas (the draw calls CanvasDrawScope makes).
package g1;

public interface r_2 {
    /** drawRoundRect. */
    void a(float left, float top, float right, float bottom, float radiusX, float radiusY, g_2 paint);

    /** drawPath. */
    void c(i_2 path, g_2 paint);

    /** drawImage at the origin. */
    void d(f_2 image, g_2 paint);

    /** drawCircle. */
    void e(float radius, long center, g_2 paint);

    /** drawImageRect from a source offset and size into a destination size. */
    void f(f_2 image, long srcOffset, long srcSize, long dstSize, g_2 paint);

    /** drawRect. */
    void k(float left, float top, float right, float bottom, g_2 paint);

    /** drawLine. */
    void m(long start, long end, g_2 paint);
}
