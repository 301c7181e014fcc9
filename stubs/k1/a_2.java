// Stand-in for androidx.compose.ui.graphics.painter.BitmapPainter (a = the image).
package k1;

public final class a_2 extends b_2 {
    public final g1.f_2 a;

    public a_2(g1.f_2 image) {
        this.a = image;
    }

    /** The bitmap's size in px. */
    @Override
    public final long d() {
        return size(this.a.a.getWidth(), this.a.a.getHeight());
    }
}
