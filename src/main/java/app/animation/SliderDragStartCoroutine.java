/*
 * Three-argument coroutine body run at drag start. c ignores its receiver and offset arguments,
 * builds a new instance around the same captured fields and runs q at once. q sets dragState to 1
 * and passes valueProvider and onTick to two PulseAnimation jobs through f5.y_2.q.
 */
package app.animation;

import l0.g1_2;

public final class SliderDragStartCoroutine extends r4.i_2 implements w4.f_2 {
    public final g1_2 dragState;
    public final f5.v_2 scope;
    public final k.d_2 valueProvider;
    public final k.d_2 onTick;

    public SliderDragStartCoroutine(g1_2 dragState, f5.v_2 coroutineScope, k.d_2 valueProvider, k.d_2 onTick, p4.c_2 completion) {
        super(3, completion);
        this.dragState = dragState;
        this.scope = coroutineScope;
        this.valueProvider = valueProvider;
        this.onTick = onTick;
    }

    @Override
    public final Object c(Object receiver, Object offset, Object continuation) {
        p4.c_2 completion = (p4.c_2) continuation;
        k.d_2 valueProvider = this.valueProvider;
        k.d_2 onTick = this.onTick;
        SliderDragStartCoroutine sliderDragStartCoroutine = new SliderDragStartCoroutine(this.dragState, this.scope, valueProvider, onTick, completion);
        l4.m_2 unit = l4.m_2.a;
        sliderDragStartCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        // This 1 pairs with the 0 written by SliderDragEndCoroutine, so dragState reads 1 between
        // the start and the end of a drag.
        this.dragState.h(1.0f);
        PulseAnimation startPulse = new PulseAnimation(this.valueProvider, null, 4);
        f5.v_2 coroutineScope = this.scope;
        f5.y_2.q(coroutineScope, null, startPulse, 3);
        f5.y_2.q(coroutineScope, null, new PulseAnimation(this.onTick, null, 5), 3);
        return l4.m_2.a;
    }
}
