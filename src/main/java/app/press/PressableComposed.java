/*
 * Composed-modifier body that remembers one p.k_2 across recompositions. It then chains m0_2.a
 * with the given indication factory and a PressableElement that has no factory of its own, and
 * both use that same source.
 */
package app.press;

import m.m0_2;
import m.p0_2;

public final class PressableComposed implements w4.f_2 {
    public final p0_2 indicationFactory;
    public final boolean enabled;

    public PressableComposed(p0_2 indicationFactory, boolean enabled) {
        this.indicationFactory = indicationFactory;
        this.enabled = enabled;
    }

    @Override
    public final Object c(Object receiver1, Object receiver2, Object receiver3) {
        z0.q_2 modifier = (z0.q_2) receiver1;
        l0.t_2 composer = (l0.t_2) receiver2;
        ((Number) receiver3).intValue();
        x4.i_2.e(modifier, "$this$composed");
        composer.W(-1908103287);
        Object rememberedValue = composer.L();
        // The source is created only while the slot still holds the empty marker, which happens on
        // the first pass. Later passes reuse it, so both chained modifiers keep pointing at one
        // source.
        if (rememberedValue == l0.o_2.a) {
            rememberedValue = new p.k_2();
            composer.g0(rememberedValue);
        }
        p.k_2 interactionSource = (p.k_2) rememberedValue;
        z0.q_2 result = m0_2.a(z0.n_2.a, interactionSource, indicationFactory)
                .c(new PressableElement(interactionSource, null, enabled));
        composer.p(false);
        return result;
    }
}
