// Stand-in for the component library's pointer-event loop of a slider (suspend lambda run in awaitPointerEventScope).
package app.ui;

/**
 * Handles the pointer events of a slider inside awaitPointerEventScope. No pointer events reach
 * compositions here, so the loop ends at once.
 */
public final class ControlConfig extends r4.i_2 implements w4.e_2 {
    public final l0.x2_2 pointerState;
    public final a5.a_2 pointerConfig;
    public final boolean enabled;
    public final l0.b1_2 offsetState;
    public final l0.b1_2 sizeState;
    public final l0.b1_2 gestureState;

    public ControlConfig(l0.x2_2 pointerState, a5.a_2 pointerConfig, boolean enabled, l0.b1_2 offsetState,
                         l0.b1_2 sizeState, l0.b1_2 gestureState, p4.c_2 completion) {
        super(2, completion);
        this.pointerState = pointerState;
        this.pointerConfig = pointerConfig;
        this.enabled = enabled;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
        this.gestureState = gestureState;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        ControlConfig run = new ControlConfig(pointerState, pointerConfig, enabled, offsetState, sizeState,
                gestureState, (p4.c_2) continuation);
        return run.q(l4.m_2.a);
    }

    @Override
    public Object q(Object result) {
        l4.j_2.T(result);
        return l4.m_2.a;
    }
}
