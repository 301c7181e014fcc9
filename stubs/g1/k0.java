// Stand-in for androidx.compose.ui.graphics.SolidColor (a = the colour).
package g1;

public class k0 extends p_2 {
    public final long a;

    public k0(long color) {
        this.a = color;
    }

    /** Full paint alpha, the colour with its alpha scaled by alpha, and no shader. */
    @Override
    public final void a(float alpha, long size, g_2 paint) {
        paint.c(1.0F);
        paint.e(alpha != 1.0F ? s_2.b(this.a, s_2.d(this.a) * alpha) : this.a);
        if (paint.c != null) {
            paint.h(null);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k0 && ((k0) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.a);
    }
}
