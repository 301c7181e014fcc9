/*
 * Runs a delayed check for a back gesture: it acts only if the owner's sequence still equals the
 * id captured at scheduling, so a task left over from an earlier gesture does nothing.
 */
package app.statusbar;

public final class DeferredRunTask implements Runnable {
    public final BackGestureDetector owner;
    public final long gestureId;

    public DeferredRunTask(BackGestureDetector backGestureDetector, long gestureId) {
        this.owner = backGestureDetector;
        this.gestureId = gestureId;
    }

    @Override
    public final void run() {
        if (this.gestureId != this.owner.sequence) {
            return;
        }
        this.owner.pendingCheck = null;
        BackGestureDetector backGestureDetector = this.owner;
        // All five gesture conditions must hold; then an unarmed gesture is evaluated and an armed
        // one commits the back action.
        if (backGestureDetector.active && backGestureDetector.started && !backGestureDetector.invalid && backGestureDetector.tracking && !backGestureDetector.blocked) {
            if (!backGestureDetector.armed) {
                backGestureDetector.evaluateReady();
            } else {
                backGestureDetector.commitBack();
            }
        }
    }
}
