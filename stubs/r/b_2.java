// Stand-in for androidx.compose.foundation.layout.PaddingKt (padding modifiers, PaddingValues factories, WindowInsets.asPaddingValues).
package r;

public final class b_2 {
    /** Modifier.padding(horizontal, vertical); layout is not rebuilt, so the modifier is returned as it is. */
    public static z0.q_2 o(z0.q_2 modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    /** Modifier.padding(start, top, end, bottom). */
    public static z0.q_2 p(z0.q_2 modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }

    /** Modifier.padding(horizontal, vertical). */
    public static z0.q_2 n(z0.q_2 modifier, float horizontal, float vertical) {
        return modifier;
    }

    /** Modifier.padding(all). */
    public static z0.q_2 m(z0.q_2 modifier, float all) {
        return modifier;
    }

    /** Modifier.padding(paddingValues). */
    public static z0.q_2 l(z0.q_2 modifier, u0_2 paddingValues) {
        return modifier;
    }

    /** Modifier.windowInsetsPadding(...) on the empty modifier. */
    public static z0.q_2 g() {
        return z0.n_2.a;
    }

    /** PaddingValues(vertical = value): the horizontal padding takes its default of 0. */
    public static w0_2 b(float vertical, int defaults) {
        return new w0_2(0.0F, vertical, 0.0F, vertical);
    }

    /** WindowInsets.asPaddingValues(): the insets in dp, read with the composition's density and direction. */
    public static u0_2 d(o1_2 insets, l0.t_2 composer) {
        v2.c_2 density = (v2.c_2) composer.j(z1.h1_2.h);
        v2.m_2 direction = (v2.m_2) composer.j(z1.h1_2.n);
        return new w0_2(density.t0(insets.a(density, direction)), density.t0(insets.c(density)),
                density.t0(insets.b(density, direction)), density.t0(insets.d(density)));
    }
}
