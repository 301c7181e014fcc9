// Stand-in for the component library's BasicComponentDefaults (insideMargin as a, titleColor as b(), summaryColor as a()).
package p5;

/** Defaults of a basic list item. */
public final class b_2 {
    /** The padding inside an item: 16 dp horizontal, 16 dp vertical. */
    public static final r.w0_2 a = new r.w0_2(16.0f, 16.0f, 16.0f, 16.0f);

    private b_2() {
    }

    /** Title colours from the theme: the text colour, and it at 38% alpha when disabled. */
    public static a_2 b(Object composer) {
        t5.b_2 scheme = (t5.b_2) ((l0.t_2) composer).j(t5.c_2.a);
        return new a_2(scheme.d(), g1.s_2.b(scheme.d(), 0.38f));
    }

    /** Summary colours from the theme: the secondary text colour, and it at 38% alpha when disabled. */
    public static a_2 a(Object composer) {
        t5.b_2 scheme = (t5.b_2) ((l0.t_2) composer).j(t5.c_2.a);
        return new a_2(scheme.e(), g1.s_2.b(scheme.e(), 0.38f));
    }
}
