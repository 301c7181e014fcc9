/*
 * One Function1 type covers several action-mode callbacks, picked by kind, and each reads its
 * state from the owner it was built with. Kind 0 runs an update on the view's handler thread,
 * kinds 1 and 2 invalidate the current action mode, and any other kind calls pendingTask.d() on
 * the owner and returns a DisposeResult for it.
 */
package app.statusbar;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import app.textactions.ActionModeCoordinator;

import base.ComposeUnit;
import functions.ComposeModifier;
import functions.Function1;
import l0.k0;

public final class ActionModeTask implements Function1 {
    public final int kind;
    public final ActionModeCoordinator owner;

    public ActionModeTask(ActionModeCoordinator controller, int what) {
        this.kind = what;
        this.owner = controller;
    }

    @Override // functions.Function1
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                ComposeModifier updateAction = (ComposeModifier) p;
                View view = this.owner.view;
                Handler handler = view.getHandler();
                // With no handler and no looper on the calling thread, both sides are null and the
                // update runs inline; with no handler but a looper on this thread, the update is
                // dropped.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    updateAction.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(updateAction::invoke);
                    }
                }
                return ComposeUnit.INSTANCE;
            case 1:
                ActionMode am = this.owner.actionMode;
                // A null action mode means none is showing, so there is nothing to invalidate.
                if (am != null) {
                    am.invalidate();
                }
                return ComposeUnit.INSTANCE;
            case 2:
                ActionMode am2 = this.owner.actionMode;
                if (am2 != null) {
                    am2.invalidateContentRect();
                }
                return ComposeUnit.INSTANCE;
            default:
                k0 scope = (k0) p;
                ActionModeCoordinator controller = this.owner;
                controller.pendingTask.d();
                return new DisposeResult(0, controller);
        }
    }
}
