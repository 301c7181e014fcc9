// Stand-in for androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt (a = Modifier.nestedScroll(connection, dispatcher) on the empty modifier).
package r1;

public final class f_2 {
    /** The stand-in has no scroll events to pass on, so the empty modifier is returned. */
    public static z0.q_2 a(a_2 connection, Object dispatcher) {
        return z0.n_2.a;
    }
}
