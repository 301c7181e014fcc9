/*
 * A continuation frame for the suspending ScaffoldKt.continueScaffold. On resume it stores the
 * result and re-enters that function with this frame.
 */
package app.ui;

import l0.MutableState;
import p4.Continuation;
import r4.ContinuationImpl;

public final class ScaffoldContinuation extends ContinuationImpl {
    public Object continuationResult;
    public int continuationLabel;
    public MutableState continuationState;

    public ScaffoldContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.continuationResult = $result;
        // The sign bit of the label is set before re-entering with null arguments and this frame.
        this.continuationLabel |= Integer.MIN_VALUE;
        return ScaffoldKt.continueScaffold(null, null, this);
    }
}
