/*
 * Runs a floating action mode for a view and serves menu-show requests for it. The constructor
 * builds three ActionModeTask callbacks over this controller: kind 0 is wrapped in a
 * StateObserver, kind 1 invalidates the current action mode and kind 2 invalidates its content
 * rect. showMenu runs a ShowMenuBlock through a MutexBlock built on the menuState lock, and
 * BackgroundTask kind 0 is what stores a started mode into actionMode.
 */
package app.statusbar;

import android.view.ActionMode;
import android.view.View;

import async.Launcher;
import base.ComposeUnit;
import coroutine.SuspendBlock;
import functions.ComposeModifier;
import functions.Function1;
import intrinsics.CoroutineState;
import nodes.MutexLock;
import snapshots.StateObserver;
import sync.MutexBlock;
import toolbar.MenuDataProvider;
import toolbar.MenuProvider;

public final class ActionModeController implements MenuProvider {
    /**
     * Null until an action mode has started; ActionModeTask kinds 1 and 2 do nothing while it is
     * null.
     */
    public ActionMode actionMode;
    public BackgroundTask pendingTask;
    public Runnable pendingRunnable;
    public final View view;
    public final Function1 contentCallback;
    public final ComposeModifier actionCallback;
    public final MutexLock menuState;
    public final StateObserver snapshot;
    public final ActionModeTask onActionMenu;
    public final ActionModeTask onCloseMenu;

    public ActionModeController(View view, Function1 callback, ComposeModifier actionCallback) {
        this.view = view;
        this.contentCallback = callback;
        this.actionCallback = actionCallback;
        this.menuState = new MutexLock();
        this.snapshot = new StateObserver(new ActionModeTask(this, 0));
        this.onActionMenu = new ActionModeTask(this, 1);
        this.onCloseMenu = new ActionModeTask(this, 2);
    }

    @Override
    public final Object showMenu(MenuDataProvider dataProvider, SuspendBlock continuation) {
        ShowMenuBlock block = new ShowMenuBlock(this, dataProvider, null, 0);
        MutexLock lock = this.menuState;
        Object outcome = Launcher.runScoped(new MutexBlock(lock, block, null), continuation);
        // Any outcome other than the suspended marker is collapsed to ComposeUnit.INSTANCE, so
        // callers only ever see one of those two values.
        return outcome == CoroutineState.COROUTINE_SUSPENDED ? outcome : ComposeUnit.INSTANCE;
    }
}
