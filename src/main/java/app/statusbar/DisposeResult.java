package app.statusbar;

import app.textactions.ActionModeCoordinator;

/**
 * What the action-mode coordinator's state-observation effect (ActionModeTask's default kind)
 * returns; kind 0 leaves the effect by stopping the coordinator's observer. The observer
 * stand-in (x0.t_2) registers nothing when it starts, so there is nothing left to stop.
 */
public final class DisposeResult implements l0.k0.Result {
    public final int kind;
    public final ActionModeCoordinator owner;

    public DisposeResult(int kind, ActionModeCoordinator owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
    }
}
