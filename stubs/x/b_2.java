// Stand-in for androidx.compose.foundation.shape.CornerSize (new b_2(dp) = DpCornerSize; percent sizes come from the percent constructor).
package x;

public class b_2 {
    /** The size: dp, or percent of the shape's smaller side when b is true. */
    public final float a;
    public final boolean b;

    public b_2(float dp) {
        this(dp, false);
    }

    protected b_2(float size, boolean percent) {
        this.a = size;
        this.b = percent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a == this.a && ((b_2) other).b == this.b;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.a) * 31 + (this.b ? 1 : 0);
    }
}
