// Stand-in for androidx.compose.ui.graphics.BlendModeColorFilter (ColorFilter.tint(color, blendMode)); also graphics.TintFilter and app.graphics.TintFilter.
package g1;

public class l_2 {
    /** Blend mode as Compose numbers it (5 = SrcIn). */
    public final int b;
    public final long c;

    public l_2(int blendMode, long color) {
        this.b = blendMode;
        this.c = color;
    }

    /** The android filter. */
    public final android.graphics.ColorFilter a() {
        return new android.graphics.BlendModeColorFilter(s_2.argb(this.c), android.graphics.BlendMode.values()[this.b]);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l_2 && ((l_2) other).b == this.b && ((l_2) other).c == this.c;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.c) * 31 + this.b;
    }
}
