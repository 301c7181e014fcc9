/*
 * Routes notifications to one of six handlers chosen by the type fixed at construction, with
 * initData cast to the owner each case needs. Type 0 finishes a backup restore on MainActivity: it
 * either installs the restored config into the autosave snapshot and editor or resets the editor,
 * then updates the UI and shows a result toast. Type 1 applies a control group arrangement, type 2
 * syncs AutoSaver flags and runs its executor on change, type 3 binds a layout, and type 4 starts
 * a restore task on a worker executor, one at a time. The default wraps a NotificationWrapper in a
 * TimedValue for another consumer.
 */
package app.statusbar;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.statusbar.work.LauncherTask;
import app.cyrebex.DispatchTask;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class EventConsumer implements Consumer {
    public final int type;
    public final Object initData;

    public EventConsumer(int type, Object initData) {
        this.type = type;
        this.initData = initData;
    }

    @Override
    public final void accept(Object notification) {
        switch (type) {
            case 0:
                final BackupController bc = (BackupController) initData;
                final ConfigState state = (ConfigState) notification;
                // The busy and restore flags are cleared and the content views re-enabled before
                // the outcome is checked, so both the success and the failure branch leave the
                // views enabled.
                bc.busy = false;
                final MainActivity activity = bc.store.activity;
                activity.restoreInProgress = false;
                ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                MainActivity.setViewsEnabled(root, true);
                if (state.enabled) {
                    activity.config = state.config;
                    final long configRevision = state.revision;
                    activity.configRevision = configRevision;
                    AutoSaver saver = activity.autoSaver;
                    BlurSettings draft = activity.config.blurSettings;
                    final BlurSettings blurSettings = draft;
                    // An existing snapshot that still holds a draft keeps it: only its settings
                    // are replaced and rebase is called. Otherwise a new ControlHolder starts
                    // watching the restored settings.
                    if (saver.snapshot != null && saver.snapshot.hasDraft()) {
                        saver.snapshot.settings = blurSettings;
                        saver.snapshot.rebase();
                    } else {
                        saver.watch(new ControlHolder(blurSettings));
                    }
                    // The save is scheduled with the restored revision before commit runs.
                    saver.scheduleSave(configRevision);
                    saver.commit();
                    TaskHost host = activity.taskHost;
                    // The task host must receive the snapshot autoSaver holds after commit. If
                    // there is none, IllegalArgumentException is thrown after the config is
                    // already assigned, and updateUi and the toast are skipped.
                    ControlHolder holder = activity.autoSaver.snapshot;
                    if (holder != null) {
                        host.state = holder;
                        activity.pendingChanges = false;
                        if (((ControlHolder) host.state).hasDraft()) {
                            Toast.makeText(activity, R.string.editor_backup_draft_kept, Toast.LENGTH_LONG).show();
                        }
                        activity.previewView.setPreviewConfig(activity.config);
                        activity.refreshEditor();
                    } else {
                        throw new IllegalArgumentException("editor_session_required");
                    }
                } else {
                    // On a failed restore every editing field is cleared before LauncherTask type
                    // 1 is posted and the editor is reset and reloaded.
                    activity.editingIndex = -1;
                    activity.editingTile = null;
                    activity.editingSnapshot = null;
                    activity.editingView = null;
                    activity.mainHandler.post(new LauncherTask(activity, 1));
                    activity.resetEditor();
                    activity.reloadConfig();
                }
                activity.updateUi();
                bc.showToast(state.enabled ? R.string.backup_restored : R.string.backup_restore_failed);
                return;
            case 1:
                final ControlGroupView cgv = (ControlGroupView) initData;
                final Integer arr = (Integer) notification;
                TileSpec group = (TileSpec) cgv.stateRef.get();
                if (group != null) {
                    // arr is an ordinal of ControlGroupArrangement, so a value outside its range
                    // throws; nothing happens when stateRef yields null.
                    cgv.onStateChanged(group.groupData.withArrangement(ControlGroupArrangement.values()[arr]));
                }
                return;
            case 2:
                final AutoSaver saver2 = (AutoSaver) initData;
                FlagPair flagPair = (FlagPair) notification;
                boolean shouldRun = false;
                boolean oldNeedsInitialSave = saver2.dirty;
                final boolean oldActivelyEditing = saver2.pending;
                // dirty becomes the inverse of enabled and pending copies visible, and the
                // executor runs only if either flag actually changed. Example: dirty true and
                // pending false, with enabled false and visible false, change nothing, while
                // enabled true flips dirty and triggers a run.
                final boolean z1 = saver2.dirty = !flagPair.enabled;
                final boolean z2 = saver2.pending = flagPair.visible;
                if (oldNeedsInitialSave != z1 || oldActivelyEditing != z2) {
                    shouldRun = true;
                }
                if (shouldRun) {
                    saver2.executor.run();
                }
                return;
            case 3:
                ((LayoutBinder) initData).bindLayout((LinearLayout) notification);
                return;
            case 4:
                final StateHolder holder2 = (StateHolder) initData;
                final TimedValue value = (TimedValue) notification;
                // pending is set and the request stored before dispatch, so later notifications
                // are ignored until something clears pending; a closed holder or a null value is
                // dropped.
                if (!holder2.closed && value != null && !holder2.pending) {
                    holder2.pending = true;
                    holder2.pendingRequest = value;
                    HookContext binding = holder2.store;
                    Bundle savedState = holder2.savedState;
                    androidx.lifecycle.y_2 callback = new androidx.lifecycle.y_2(17, holder2);
                    AutoSaver target = (AutoSaver) binding.second;
                    BlurSettings settings = value.value.blurSettings;
                    long timestamp = value.timestamp;
                    ThrottledUpdater worker = target.store;
                    // The task gets the saved Bundle, the blur settings of the notified config and
                    // its timestamp, and runs on the worker's executor wrapped in DispatchTask 5.
                    RestoreTask task = new RestoreTask(target, savedState, settings, timestamp, callback);
                    worker.executor.execute(new DispatchTask(5, worker, task));
                }
                return;
            default:
                final EventConsumer consumer = (EventConsumer) initData;
                NotificationWrapper wrapper = (NotificationWrapper) notification;
                // The wrapper is paired with its own timestamp, which gives the TimedValue shape
                // that type 4 reads.
                consumer.accept(new TimedValue(wrapper.timestamp, wrapper));
                return;
        }
    }
}
