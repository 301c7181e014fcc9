/*
 * Coordinates a floating text action mode for one view, run as a PresetRunner whose session shows
 * the menu inside a coroutine scope tied to menuHost. The mutable fields hold the live ActionMode,
 * the task that starts it and a scheduled runnable. BackgroundTask kind 0 writes actionMode once
 * the view has started the mode.
 */
package app.textactions;

import android.view.ActionMode;
import android.view.View;

import app.coroutine.CoroutineSingletons;
import app.preset.PresetContext;
import app.preset.PresetRunner;
import app.statusbar.ActionModeTask;

import blocks.MenuHostBlock;

import continuation.SuspendLambda;

import functions.Function0;
import functions.Function1;

import runtime.UnitResult;

import scopes.CoroutineScopeKt;

import snapshot.StateStore;

import support.SpecialControlView;

public final class ActionModeCoordinator implements PresetRunner {
    public ActionMode actionMode;
    public BackgroundTask startActionModeTask;
    public Runnable scheduledRunnable;
    public final View view;
    public final Function1 writeSettings;
    public final Function0 readSettings;
    public final SpecialControlView menuHost;
    public final StateStore pendingTask;
    public final ActionModeTask onShow;
    public final ActionModeTask onHide;

    public ActionModeCoordinator(View view, Function1 function1, Function0 function0) {
        this.view = view;
        this.writeSettings = function1;
        this.readSettings = function0;
        this.menuHost = new SpecialControlView();
        // pendingTask is seeded with ActionModeTask kind 0, while onShow and onHide use kinds 1
        // and 2. All three are bound to this coordinator.
        this.pendingTask = new StateStore(new ActionModeTask(this, 0));
        this.onShow = new ActionModeTask(this, 1);
        this.onHide = new ActionModeTask(this, 2);
    }

    @Override
    public final Object runSession(PresetContext presetContext, r4.i_2 suspendLambda) {
        ShowMenuBlock block = new ShowMenuBlock(this, presetContext, null, 0);
        SpecialControlView menuHost = this.menuHost;
        Object result = CoroutineScopeKt.coroutineScope(new MenuHostBlock(menuHost, block, null), suspendLambda);
        // When the scope suspends, the marker is passed back so the caller resumes later.
        // Otherwise the session has already finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }
}
