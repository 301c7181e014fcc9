/*
 * Pointer-input handler that hands the whole gesture loop to o.u2_2.c, giving it a new
 * DismissOnTapHandler built from the same onDismiss and isDismissible on each invoke.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import o.u2_2;

public final class DismissOnTapPointerHandler implements PointerInputEventHandler {

    public final boolean isDismissible;
    public final w4.a_2 onDismiss;

    public DismissOnTapPointerHandler(w4.a_2 onDismiss, boolean isDismissible) {
        this.isDismissible = isDismissible;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(s1.y_2 pointerInputScope, p4.c_2 continuation) {
        Object tapResult = u2_2.c(pointerInputScope, null, new DismissOnTapHandler(this.onDismiss, this.isDismissible), continuation, 7);
        // A suspended marker is passed back unchanged so the caller can resume later; any finished
        // result becomes l4.m_2.a.
        return tapResult == q4.a_2.COROUTINE_SUSPENDED ? tapResult : l4.m_2.a;
    }
}
