/*
 * Coroutine block that resets a card's tracking state in one pass. It hands a fresh
 * TrackStyleBuilder to the store, publishes that same builder as the current state, marks the card
 * visible and not busy, and returns the drag offset to zero.
 */
package app.ui;

import r4.SuspendLambda;
import w4.Function3;
import p.TrackStyle;
import p.TrackStyleBuilder;
import l0.MutableState;
import l0.DragState;
import p4.Continuation;
import l4.CoroutineIntrinsics;
import l4.UnitResult;

public final class ResetStateJob extends SuspendLambda implements Function3 {
    public final DragState offset;
    public final TrackStyle store;
    public final MutableState stateHolder;
    public final MutableState visibleFlag;
    public final MutableState busyFlag;

    public ResetStateJob(TrackStyle cardStore, MutableState snapshotStateHolder, MutableState visibleState, MutableState trackingState, DragState offsetState, Continuation continuation) {
        super(3, continuation);
        this.store = cardStore;
        this.stateHolder = snapshotStateHolder;
        this.visibleFlag = visibleState;
        this.busyFlag = trackingState;
        this.offset = offsetState;
    }

    @Override // w4.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new job bound to the continuation in the third argument and runs its
        // body at once. The body has no suspension point, so the reset is complete before invoke
        // returns Unit.
        ResetStateJob job = new ResetStateJob(this.store, this.stateHolder, this.visibleFlag, this.busyFlag, this.offset, (Continuation) obj3);
        UnitResult unit = UnitResult.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $this$items) {
        CoroutineIntrinsics.throwOnFailure($this$items);
        TrackStyleBuilder builder = new TrackStyleBuilder();
        // The builder is submitted to the store before stateHolder publishes it, so anyone reading
        // stateHolder sees a builder the store has already received.
        this.store.submit(builder);
        this.stateHolder.setValue(builder);
        this.visibleFlag.setValue(Boolean.TRUE);
        this.busyFlag.setValue(Boolean.FALSE);
        this.offset.setOffset(0.0f);
        return UnitResult.INSTANCE;
    }
}
