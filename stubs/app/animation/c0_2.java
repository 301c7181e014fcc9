// Stand-in for a component-library ComposableSingletons holder (an empty composable lambda as b).
package app.animation;

/** b: a composable lambda that emits nothing. */
public final class c0_2 {
    public static final t0.f_2 b = new t0.f_2(-1, false, (w4.e_2) (composer, changed) -> l4.m_2.a);

    private c0_2() {
    }
}
