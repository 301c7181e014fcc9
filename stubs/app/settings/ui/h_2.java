// Stand-in for androidx.compose.ui.graphics.drawscope.Stroke (b width, c miter, d cap, e join).
package app.settings.ui;

public class h_2 extends d_2 {
    public final float b;
    public final float c;
    public final int d;
    public final int e;

    /** Mask bits 1, 2 and 3 leave miter (4), cap (Butt) and join (Miter) at their defaults; bit 4 is the unused path effect. */
    public h_2(float width, float miter, int cap, int join, int mask) {
        this.b = width;
        this.c = (mask & 2) != 0 ? 4.0F : miter;
        this.d = (mask & 4) != 0 ? 0 : cap;
        this.e = (mask & 8) != 0 ? 0 : join;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof h_2)) {
            return false;
        }
        h_2 stroke = (h_2) other;
        return stroke.b == this.b && stroke.c == this.c && stroke.d == this.d && stroke.e == this.e;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(this.b) * 31 + Float.hashCode(this.c)) * 31 + this.d) * 31 + this.e;
    }
}
