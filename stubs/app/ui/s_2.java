// Stand-in for the component library's basic composables under the name one version uses (adds checkboxColors as q); a p5.s_2.
package app.ui;

/** The basic composables (inherited from p5.s_2) and the default checkbox colours. */
public final class s_2 extends p5.s_2 {
    private s_2() {
    }

    /** Checkbox colours from the theme: primary fill, onPrimary mark, 38% alpha when disabled. */
    public static p5.h_2 q(Object composer) {
        t5.b_2 scheme = (t5.b_2) ((l0.t_2) composer).j(t5.c_2.a);
        long primary = scheme.f();
        long onPrimary = scheme.c();
        long surface = scheme.g();
        return new p5.h_2(onPrimary, surface, g1.s_2.b(onPrimary, 0.38f), g1.s_2.b(surface, 0.38f),
                primary, surface, g1.s_2.b(primary, 0.38f), g1.s_2.b(surface, 0.38f));
    }
}
