/*
 * A pointer input handler. invoke hands the pointer scope, a k.m1_2 built with 26 and the
 * continuation to o.u2_2.c with mask 7. If that call suspends, the coroutine suspension marker is
 * returned unchanged; otherwise the result is l4.m_2.a.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import k.m1_2;

import o.u2_2;

// Pointer input handler that runs a tap gesture detector.
public final class TapHandler implements PointerInputEventHandler {
    /**
     * One shared instance serves every caller, which works because the handler holds no state.
     */
    public static final TapHandler INSTANCE = new TapHandler();

    @Override
    public final Object invoke(s1.y_2 pointerScope, p4.c_2 continuation) {
        Object result = u2_2.c(pointerScope, null, new m1_2(26), continuation, 7);
        if (result == q4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return l4.m_2.a;
    }
}
