/*
 * Moves a group item one slot up (kind 0) or down (any other kind) in the owner's current tile
 * data and reports the new state to the owner.
 */
package app.statusbar;

public final class StepRunnable implements Runnable {
    public final int kind;

    public StepRunnable(ControlGroupView controlGroupView, int i, int i2) {
        this.kind = i2;
        this.owner = controlGroupView;
        this.delta = i;
    }

    public final ControlGroupView owner;
    public final int delta;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ControlGroupView controlGroupView = this.owner;
                // delta is the source index and delta - 1 the target, so 3 moves to 2; no bounds
                // check is made here.
                controlGroupView.onStateChanged(((TileSpec) controlGroupView.stateRef.get()).groupData.move(this.delta, this.delta - 1));
                return;
            default:
                ControlGroupView controlGroupView2 = this.owner;
                controlGroupView2.onStateChanged(((TileSpec) controlGroupView2.stateRef.get()).groupData.move(this.delta, this.delta + 1));
                return;
        }
    }
}
