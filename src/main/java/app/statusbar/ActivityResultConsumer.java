/*
 * Routes the results of several asynchronous steps back into the activity and its helpers, using
 * kind to choose the branch and casting target and argument to the types that branch expects. Kind
 * 0 queues a backup task on an executor. Kind 1 regroups a tile on the current page. Kind 2
 * finishes a config apply and kind 3 forwards a toggle. Any other kind finishes a save. Kinds 2
 * and the default share one pattern: they update the activity's busy flags, config, revision and
 * blur undo state, and call updateBusyState last so the busy display sees the final flags.
 */
package app.statusbar;

import android.net.Uri;
import android.widget.Toast;

import app.statusbar.work.LauncherTask;
import app.textactions.BackgroundTask;

import com.xtjm.fusionstatusbar.MainActivity;

import app.layout.LayoutPlanner;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * The constructor arguments must match the kind, because each branch casts target, argument and
 * the accepted value to fixed types; a mismatch throws ClassCastException.
 */
public final class ActivityResultConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActivityResultConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj3 = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                BackupController bc = (BackupController) obj2;
                Uri uri = (Uri) obj3;
                NotificationWrapper n = (NotificationWrapper) obj;
                // The backup task is queued on the shared IO_EXECUTOR rather than run inline, so
                // accept returns without waiting for it.
                BackupController.IO_EXECUTOR.execute(new BackgroundTask(bc, uri, n, 2));
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) obj2;
                String str = (String) obj3;
                GroupInfo gi = (GroupInfo) obj;
                TileSpec tile = activity.findTile(str);
                // A missing key, a locked tile or a tile whose type is not 4 leaves the layout
                // untouched.
                if (tile != null && !tile.locked && tile.type == 4) {
                    LayoutPlanner planner = activity.tileLayout();
                    // Stop if another tile on the page already holds one of the grouped keys
                    for (String s : (List<String>) tile.withGroupData(gi).specs()) {
                        Iterator it3 = planner.pageLayout(activity.currentPage()).tiles.iterator();
                        while (it3.hasNext()) {
                            TileSpec tileSpec = (TileSpec) it3.next();
                            // A grouped key is in conflict only when a different tile holds it and
                            // that tile is locked or not of type 1. For example, an unlocked
                            // type-1 tile with the same key does not block the regroup.
                            if (!tileSpec.key.equals(str) && tileSpec.contains2(s) && (tileSpec.locked || tileSpec.type != 1)) {
                                return;
                            }
                        }
                    }
                    // The planner returns a new layout, and nothing is applied until the overflow
                    // check below passes.
                    LayoutPlanner updated = planner.withTile(activity.currentPage(), tile.withGroupData(gi));
                    if (!updated.pageLayout(activity.currentPage()).overflow().isEmpty()) {
                        // When anything overflows the page, a short toast is shown (duration 0 is
                        // Toast.LENGTH_SHORT) and the old layout stays in place.
                        Toast.makeText(activity, activity.getString(R.string.ui_control_page_space_error), 0).show();
                        return;
                    }
                    activity.applyTileLayout(updated, null);
                }
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) obj2;
                NotificationWrapper n1 = (NotificationWrapper) obj3;
                ConfigState cs = (ConfigState) obj;
                // An apply is finished: clear the busy flag and react to the apply result
                activity.applyInProgress = false;
                boolean success = cs.enabled;
                NotificationWrapper newWrapper = cs.config;
                if (success) {
                    // Adopt the result only if the config was not replaced in the meantime (reference identity)
                    if (activity.config == n1) {
                        activity.config = newWrapper;
                        activity.configRevision = cs.revision;
                        activity.revisionListener.setRevision(activity.configRevision);
                        activity.refreshConfigViews();
                    }
                } else {
                    // Apply failed: drop pending edit state and post the restart callback
                    activity.reloadPending = true;
                    activity.editingIndex = -1;
                    activity.editedBlur = null;
                    activity.draftBlur = null;
                    activity.pendingEdit = null;
                    // This path follows the same failure steps as the save branch below, but it
                    // first sets reloadPending. Because the reload check further down also
                    // requires success, a failed apply does not reload here.
                    activity.mainHandler.post(new LauncherTask(activity, 1));
                    activity.resetEditor();
                    Toast.makeText(activity, R.string.editor_save_failed, 1).show();
                }
                if (success) {
                    BlurSettings blur = activity.editedBlur;
                    if (blur != null) {
                        // Set the applied config's blur settings as the current blur state
                        TaskHost blurManager = activity.blurTaskHost;
                        BlurSettings draft = activity.draftBlur;
                        // The draft settings, when present, take priority over the edited settings
                        // as the value the apply was submitted with.
                        BlurSettings finalBlurConfig = draft != null ? draft : blur;
                        BlurSettings appliedBlur = newWrapper.blur;
                        ControlHolder handler = (ControlHolder) blurManager.state;
                        // Pending changes are flushed before the baseline is read, so the
                        // comparison uses the holder's latest state.
                        handler.flush();
                        boolean rebase = ControlHolder.matches(handler.baseline, finalBlurConfig);
                        handler.current = appliedBlur;
                        // When the baseline matches what was submitted, the applied blur becomes
                        // the new baseline and the undo and redo history is dropped. Otherwise
                        // only current moves, and the history is kept.
                        if (rebase) {
                            handler.baseline = appliedBlur;
                            handler.undoStack.clear();
                            handler.redoStack.clear();
                        }
                        activity.editedBlur = null;
                        activity.draftBlur = null;
                        activity.refreshEditorState();
                    }
                }
                // This reload runs only after a successful apply, so it picks up a reload request
                // made earlier.
                if (success && activity.reloadPending) {
                    activity.reloadConfig();
                }
                activity.updateBusyState();
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) obj2;
                ToggleListener2 listener = (ToggleListener2) obj3;
                boolean checked = ((Boolean) obj).booleanValue();
                // Toggles that fire while views are being bound are ignored, so that setting a
                // switch from code does not feed back into the listener.
                if (!activity.bindingViews) {
                    listener.onToggled(checked);
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) obj2;
                BlurSettings blur2 = (BlurSettings) obj3;
                ConfigState cs2 = (ConfigState) obj;
                // All save and apply bookkeeping is cleared before branching, so no flag stays set
                // after a failed save.
                activity.saveTask = null;
                activity.saveSnapshot = null;
                activity.saveInProgress = false;
                activity.applyInProgress = false;
                boolean success2 = cs2.enabled;
                long revision = cs2.revision;
                NotificationWrapper newWrapper2 = cs2.config;
                activity.saveFailed = !success2;
                if (success2) {
                    // Save succeeded: take the saved blur settings at the new revision
                    activity.config = activity.config.withBlur(newWrapper2.blur).withRevision(revision);
                    activity.configRevision = revision;
                    activity.revisionListener.setRevision(revision);
                    // Move the blur state forward to the saved blur settings
                    TaskHost blurManager2 = activity.blurTaskHost;
                    BlurSettings wrapperBlur = newWrapper2.blur;
                    ControlHolder handler2 = (ControlHolder) blurManager2.state;
                    handler2.flush();
                    // The baseline is compared with blur2, the settings that were sent to be
                    // saved, and not with the draft or edited fields that branch 2 uses.
                    boolean rebase2 = ControlHolder.matches(handler2.baseline, blur2);
                    handler2.current = wrapperBlur;
                    if (rebase2) {
                        handler2.baseline = handler2.current;
                        handler2.undoStack.clear();
                        handler2.redoStack.clear();
                    }
                    Toast.makeText(activity, R.string.editor_saved_waiting, 0).show();
                } else {
                    // Save failed: drop pending edit state and post the restart callback
                    activity.editingIndex = -1;
                    activity.editedBlur = null;
                    activity.draftBlur = null;
                    activity.pendingEdit = null;
                    activity.mainHandler.post(new LauncherTask(activity, 1));
                    activity.resetEditor();
                    Toast.makeText(activity, R.string.editor_save_failed, 1).show();
                }
                // Both views are refreshed on success and on failure. Unlike branch 2, the pending
                // reload here does not depend on success.
                activity.refreshEditorState();
                activity.refreshConfigViews();
                if (activity.reloadPending) {
                    activity.reloadConfig();
                }
                activity.updateBusyState();
                return;
            }
        }
    }
}
