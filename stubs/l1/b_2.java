// Stand-in for androidx.compose.ui.graphics.vector.VectorPainter (a = the image vector) and rememberVectorPainter (d).
package l1;

public final class b_2 extends k1.b_2 {
    public final f_2 a;

    public b_2(f_2 image) {
        this.a = image;
    }

    /** rememberVectorPainter(image): one painter per image vector, kept in the composition. */
    public static b_2 d(f_2 image, l0.t_2 composer) {
        Object remembered = composer.L();
        if (remembered == l0.o_2.a || ((b_2) remembered).a != image) {
            remembered = new b_2(image);
            composer.g0(remembered);
        }
        return (b_2) remembered;
    }

    /** The default size in px at the display's density. */
    @Override
    public final long d() {
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return size(this.a.b * density, this.a.c * density);
    }
}
