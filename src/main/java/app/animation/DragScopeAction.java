package app.animation;

import l0.g1_2;

/**
 * Press handler of the sheet's drag handle. A press sets the press level to 1 and pulses the
 * handle's scale and width up; the release then sets it back to 0 and pulses them back down.
 * The press scope offers no release wait here, so the release follows the press at once.
 */
public final class DragScopeAction extends r4.i_2 implements w4.f_2 {
    public final g1_2 pressState;
    public final f5.v_2 scope;
    public final k.d_2 handleScale;
    public final k.d_2 handleWidth;

    public DragScopeAction(g1_2 pressState, f5.v_2 scope, k.d_2 handleScale, k.d_2 handleWidth,
            p4.c_2 completion) {
        super(3, completion);
        this.pressState = pressState;
        this.scope = scope;
        this.handleScale = handleScale;
        this.handleWidth = handleWidth;
    }

    @Override
    public final Object c(Object pressScope, Object offset, Object continuation) {
        DragScopeAction action = new DragScopeAction(this.pressState, this.scope, this.handleScale, this.handleWidth,
                (p4.c_2) continuation);
        return action.q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        this.pressState.h(1.0F);
        f5.y_2.q(this.scope, null, new PulseAnimation(this.handleScale, null, 0), 3);
        f5.y_2.q(this.scope, null, new PulseAnimation(this.handleWidth, null, 1), 3);
        this.pressState.h(0.0F);
        f5.y_2.q(this.scope, null, new PulseAnimation(this.handleScale, null, 2), 3);
        f5.y_2.q(this.scope, null, new PulseAnimation(this.handleWidth, null, 3), 3);
        return l4.m_2.a;
    }
}
