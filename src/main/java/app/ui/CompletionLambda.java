/*
 * A three-argument suspend-style body that sets visibleState to false and then runs the function
 * held in onFinished, if one is set.
 */
package app.ui;

public final class CompletionLambda extends r4.i_2 implements w4.f_2 {
    public final l0.b1_2 visibleState;
    public final l0.b1_2 onFinished;

    public CompletionLambda(l0.b1_2 mutableState, l0.b1_2 mutableState2, p4.c_2 continuation) {
        super(3, continuation);
        this.visibleState = mutableState;
        this.onFinished = mutableState2;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        ((Number) obj2).floatValue();
        // Each call builds a fresh instance bound to the continuation in the third argument and
        // runs its body at once, returning l4.m_2.a.
        CompletionLambda completionLambda = new CompletionLambda(this.visibleState, this.onFinished, (p4.c_2) obj3);
        l4.m_2 unit = l4.m_2.a;
        completionLambda.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        l4.j_2.T(obj);
        k.r0_2 animationSpec = SliderKt.thumbSpring;
        // Visibility is cleared before the callback runs, so the callback already sees the hidden
        // state.
        this.visibleState.setValue(Boolean.FALSE);
        w4.a_2 function0 = (w4.a_2) this.onFinished.getValue();
        if (function0 != null) {
            function0.a();
        }
        return l4.m_2.a;
    }
}
