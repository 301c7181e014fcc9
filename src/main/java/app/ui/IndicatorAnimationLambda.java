/*
 * Takes a packed offset, sets runningState to true, feeds the x coordinate to progressAnimatable.h
 * and converts it with SliderKt.positionToFraction using the current values of fromState and
 * toState, mirroring the fraction in reverse mode. The fraction then passes through onValueChange,
 * and that result reaches the callback held in callbackState and becomes the definite progress in
 * indeterminateState.
 */
package app.ui;

public final class IndicatorAnimationLambda extends r4.i_2 implements w4.f_2 {
    /**
     * Written by c before q runs; only its high 32 bits are read.
     */
    public long progressOffset;
    public final boolean reverse;
    public final w4.c_2 onValueChange;
    public final IndeterminateState indeterminateState;
    public final l0.b1_2 runningState;
    public final l0.g1_2 progressAnimatable;
    public final l0.h1_2 fromState;
    public final l0.h1_2 toState;
    public final l0.b1_2 callbackState;

    public IndicatorAnimationLambda(boolean z, w4.c_2 function1, IndeterminateState indeterminateState, l0.b1_2 mutableState, l0.g1_2 dragState, l0.h1_2 sizeState, l0.h1_2 sizeState2, l0.b1_2 mutableState2, p4.c_2 continuation) {
        super(3, continuation);
        this.reverse = z;
        this.onValueChange = function1;
        this.indeterminateState = indeterminateState;
        this.runningState = mutableState;
        this.progressAnimatable = dragState;
        this.fromState = sizeState;
        this.toState = sizeState2;
        this.callbackState = mutableState2;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        long j = ((f1.b_2) obj2).a;
        IndicatorAnimationLambda indicatorAnimationLambda = new IndicatorAnimationLambda(this.reverse, this.onValueChange, this.indeterminateState, this.runningState, this.progressAnimatable, this.fromState, this.toState, this.callbackState, (p4.c_2) obj3);
        // The offset has to be set on the new instance before q, because q reads it from this
        // field and not from its argument.
        indicatorAnimationLambda.progressOffset = j;
        l4.m_2 unit = l4.m_2.a;
        indicatorAnimationLambda.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        long j = this.progressOffset;
        l4.j_2.T(obj);
        k.r0_2 animationSpec = SliderKt.thumbSpring;
        this.runningState.setValue(Boolean.TRUE);
        // x coordinate of the packed offset
        int x = (int) (j >> 32);
        this.progressAnimatable.h(Float.intBitsToFloat(x));
        float positionToFraction = SliderKt.positionToFraction(Float.intBitsToFloat(x), this.fromState.g(), this.toState.g());
        if (this.reverse) {
            // Reverse mode mirrors the fraction, so 0.25 becomes 0.75 and 1 becomes 0.
            positionToFraction = 1.0f - positionToFraction;
        }
        // The value returned here, not the raw fraction, is what the callback in callbackState and
        // indeterminateState receive.
        float floatValue = ((Number) this.onValueChange.h(new Float(positionToFraction))).floatValue();
        ((w4.c_2) this.callbackState.getValue()).h(new Float(floatValue));
        IndeterminateState indeterminateState = this.indeterminateState;
        indeterminateState.indeterminate = false;
        indeterminateState.progress = floatValue;
        return l4.m_2.a;
    }
}
