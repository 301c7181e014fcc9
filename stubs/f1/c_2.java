// Stand-in for androidx.compose.ui.geometry.Rect (g = overlaps, a = contains an offset, b = center); f1.Rect extends it.
package f1;

/**
 * Holds edge coordinates and answers overlap, containment and center queries on packed offsets.
 */
public class c_2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public c_2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean g(c_2 other) {
        return right > other.left && other.right > left && bottom > other.top && other.bottom > top;
    }

    /** contains(offset): the right and bottom edges are outside. */
    public final boolean a(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        return x >= left && x < right && y >= top && y < bottom;
    }

    /** center, packed as an offset. */
    public final long b() {
        float x = left + (right - left) / 2.0F;
        float y = top + (bottom - top) / 2.0F;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 rect = (c_2) other;
        return Float.compare(rect.left, left) == 0 && Float.compare(rect.top, top) == 0
                && Float.compare(rect.right, right) == 0 && Float.compare(rect.bottom, bottom) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        // Edges print with Java's full float text, unlike Compose, which rounds each to one
        // decimal.
        return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
