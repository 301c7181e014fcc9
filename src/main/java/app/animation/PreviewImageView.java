/*
 * Keeps the arguments of one SheetDragHandle call so g can call it again with the composer it is
 * handed. These include the drag offset, the coroutine scope, the snap channel and the stop and
 * delta callbacks.
 */
package app.animation;

// Re-invokes the sheet's drag handle with the captured arguments.
public final class PreviewImageView implements w4.e_2 {
    public final long color;
    public final boolean dismissEnabled;
    public final k.d_2 dragOffsetY;
    public final f5.v_2 coroutineScope;
    public final h5.g_2 dragSnapChannel;
    public final w4.c_2 onDragStopped;
    public final w4.c_2 onDragDelta;
    public final int changed;

    public PreviewImageView(long color, boolean dismissEnabled, k.d_2 dragOffsetY, f5.v_2 coroutineScope,
            h5.g_2 dragSnapChannel, w4.c_2 onDragStopped, w4.c_2 onDragDelta, int changed) {
        this.color = color;
        this.dismissEnabled = dismissEnabled;
        this.dragOffsetY = dragOffsetY;
        this.coroutineScope = coroutineScope;
        this.dragSnapChannel = dragSnapChannel;
        this.onDragStopped = onDragStopped;
        this.onDragDelta = onDragDelta;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 1 is set on the stored mask before l0.u_2.A. The integer passed to g is only cast
        // and checked for null, so every call repeats with the same mask.
        SheetComponentsKt.SheetDragHandle(this.color, this.dismissEnabled, this.dragOffsetY, this.coroutineScope,
                this.dragSnapChannel, this.onDragStopped, this.onDragDelta, composer, l0.u_2.A(this.changed | 1));
        return l4.m_2.a;
    }
}
