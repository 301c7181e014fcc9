package app.animation;

import l0.b1_2;

/**
 * Effect run when the sheet's visible flag changes. Showing marks the sheet shown, resets the
 * drag offset and brings the enter progress to 1. Hiding brings the progress to 0, marks the
 * sheet hidden and then calls the dismiss-finished callback. Animations land on their target.
 */
public final class SheetVisibilityEffect extends r4.i_2 implements w4.e_2 {
    public final boolean visible;
    public final b1_2 sheetShownState;
    public final k.d_2 enterProgress;
    public final k.d_2 dragOffsetY;
    public final b1_2 onDismissFinishedState;

    public SheetVisibilityEffect(boolean visible, b1_2 sheetShownState, k.d_2 enterProgress, k.d_2 dragOffsetY,
            b1_2 onDismissFinishedState, p4.c_2 completion) {
        super(2, completion);
        this.visible = visible;
        this.sheetShownState = sheetShownState;
        this.enterProgress = enterProgress;
        this.dragOffsetY = dragOffsetY;
        this.onDismissFinishedState = onDismissFinishedState;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new SheetVisibilityEffect(this.visible, this.sheetShownState, this.enterProgress, this.dragOffsetY,
                this.onDismissFinishedState, completion);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((SheetVisibilityEffect) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        if (this.visible) {
            this.sheetShownState.setValue(Boolean.TRUE);
            this.dragOffsetY.state.setValue(Float.valueOf(0.0F));
            this.enterProgress.state.setValue(Float.valueOf(1.0F));
        } else {
            this.enterProgress.state.setValue(Float.valueOf(0.0F));
            this.sheetShownState.setValue(Boolean.FALSE);
            w4.a_2 onDismissFinished = (w4.a_2) this.onDismissFinishedState.getValue();
            if (onDismissFinished != null) {
                onDismissFinished.a();
            }
        }
        return l4.m_2.a;
    }
}
