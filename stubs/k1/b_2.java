// Stand-in for androidx.compose.ui.graphics.painter.Painter (d = intrinsicSize, a packed Size); also a paint.IconPainter.
package k1;

public abstract class b_2 implements paint.IconPainter {
    /** Packs a width and a height as Compose packs a Size. */
    protected static long size(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public abstract long d();
}
