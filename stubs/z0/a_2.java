// Stand-in for androidx.compose.ui.ComposedModifierKt (c = materializeModifier, a = composed).
package z0;

public final class a_2 {
    private a_2() {
    }

    /** materializeModifier: nothing here is composed into a modifier, so the modifier comes back as it is. */
    public static q_2 c(l0.t_2 composer, q_2 modifier) {
        return modifier;
    }

    /** composed(factory): the factory is not run; modifiers draw nothing here. */
    public static q_2 a(q_2 modifier, w4.f_2 factory) {
        return modifier;
    }
}
