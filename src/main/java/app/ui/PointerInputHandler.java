/*
 * Hands its six stored fields to a new ControlConfig and runs that through J0 on the given scope;
 * the handler keeps no state beyond those fields.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final l0.x2_2 pointerState;
    public final a5.a_2 pointerConfig;
    public final boolean enabled;
    public final l0.b1_2 offsetState;
    public final l0.b1_2 sizeState;
    public final l0.b1_2 gestureState;

    public PointerInputHandler(l0.x2_2 controlGroupLayout, a5.a_2 pointerConfig, boolean z, l0.b1_2 mutableState, l0.b1_2 mutableState2, l0.b1_2 mutableState3) {
        this.pointerState = controlGroupLayout;
        this.pointerConfig = pointerConfig;
        this.enabled = z;
        this.offsetState = mutableState;
        this.sizeState = mutableState2;
        this.gestureState = mutableState3;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(s1.y_2 pointerInputScope, p4.c_2 continuation) {
        // The scope is cast to s1.l0_2, so any other scope type throws ClassCastException; the
        // trailing null is ControlConfig's last argument.
        Object awaitPointerEventScope = ((s1.l0_2) pointerInputScope).J0(new ControlConfig(this.pointerState, this.pointerConfig, this.enabled, this.offsetState, this.sizeState, this.gestureState, null), continuation);
        // COROUTINE_SUSPENDED is passed back as is, and any other result becomes l4.m_2.a.
        return awaitPointerEventScope == q4.a_2.COROUTINE_SUSPENDED ? awaitPointerEventScope : l4.m_2.a;
    }
}
