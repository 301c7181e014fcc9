/*
 * Three-argument coroutine body run when a drag ends. c copies the captured fields into a new
 * instance, stores its second argument as value, and runs q. q clears dragState, launches two
 * PulseAnimation jobs in scope, then reports value through onValueChange.
 */
package app.animation;

import l0.g1_2;

public final class SliderDragEndCoroutine extends r4.i_2 implements w4.f_2 {
    public final g1_2 dragState;
    public final f5.v_2 scope;
    public final w4.c_2 onValueChange;
    public final k.d_2 onDragStart;
    public final k.d_2 onDragEnd;
    public float value;

    public SliderDragEndCoroutine(g1_2 dragState, f5.v_2 coroutineScope, w4.c_2 onValueChange, k.d_2 onDragStart, k.d_2 onDragEnd, p4.c_2 completion) {
        super(3, completion);
        this.dragState = dragState;
        this.scope = coroutineScope;
        this.onValueChange = onValueChange;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object c(Object receiver, Object velocity, Object continuation) {
        float newValue = ((Number) velocity).floatValue();
        k.d_2 onDragStart = this.onDragStart;
        k.d_2 onDragEnd = this.onDragEnd;
        SliderDragEndCoroutine sliderDragEndCoroutine = new SliderDragEndCoroutine(this.dragState, this.scope, this.onValueChange, onDragStart, onDragEnd, (p4.c_2) continuation);
        sliderDragEndCoroutine.value = newValue;
        l4.m_2 unit = l4.m_2.a;
        sliderDragEndCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        float currentValue = this.value;
        l4.j_2.T(result);
        // dragState is set to 0 before either job is launched, undoing the 1 written by
        // SliderDragStartCoroutine.
        this.dragState.h(0.0f);
        PulseAnimation startPulse = new PulseAnimation(this.onDragStart, null, 6);
        f5.v_2 coroutineScope = this.scope;
        f5.y_2.q(coroutineScope, null, startPulse, 3);
        f5.y_2.q(coroutineScope, null, new PulseAnimation(this.onDragEnd, null, 7), 3);
        // onValueChange gets the float that c received, boxed, after both f5.y_2.q calls have
        // returned.
        this.onValueChange.h(new Float(currentValue));
        return l4.m_2.a;
    }
}
