/*
 * Runs one of many small actions, chosen by the integer kind, and casts target and argument to the
 * types that kind expects. Some kinds chain together. Kind 2 reads a backup on the calling thread,
 * then posts a kind 4 task to the controller's handler, and that task wraps either the kind 3
 * preview dialog or an import-failure task. Kind 15 discovers tiles the same way and posts kind
 * 14. Kinds 4 and 13 drop the wrapped work once the controller is closed or its activity is
 * finishing or destroyed. The other kinds recolor text, size a row container, refresh system-menu
 * blur, set window blur, install hooks, log, or restore puzzle state.
 */
package app.cyrebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.compose.ComposeHandle;
import app.state.ArgHolder;
import app.statusbar.AckRetryScheduler;
import app.statusbar.ActionTask;
import app.statusbar.AutoSaver;
import app.statusbar.BackupController;
import app.statusbar.BackupImportTask;
import app.statusbar.BlurHelper;
import app.statusbar.BlurSettings;
import app.statusbar.ConditionCheck;
import app.statusbar.ConfigRegistry;
import app.statusbar.ControlCenterHooks;
import app.statusbar.ControlHolder;
import app.statusbar.DeferredLayoutTask;
import app.statusbar.DialogClickListener;
import app.statusbar.DialogHost;
import app.statusbar.RestoreTask;
import app.statusbar.FeatureToggle;
import app.statusbar.FusionConfigUtils;
import app.statusbar.GroupContext;
import app.statusbar.ContainerHost;
import app.statusbar.HookTask;
import app.statusbar.WindowBlurState;
import app.statusbar.ItemSelectAction2;
import app.statusbar.NotificationWrapper;
import app.statusbar.OutlineHolder;
import app.statusbar.PresetDialogController;
import app.statusbar.PresetItem;
import app.statusbar.PuzzleRestorer;
import app.statusbar.PuzzleState;
import app.statusbar.SettingsToggleListener;
import app.statusbar.StatusClock;
import app.statusbar.SystemMenuHook;
import app.statusbar.TaskHost;
import app.statusbar.ThrottledUpdater;
import app.statusbar.ViewUtils;
import app.statusbar.work.LauncherTask;
import app.textactions.BackgroundTask;
import app.ui.SparseStateHelper;

import com.xtjm.fusionstatusbar.FusionModule;
import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class DispatchTask implements Runnable {

    /**
     * The kind selects the switch branch in run. Target and argument are untyped, so pairing a
     * kind with the wrong object types fails with ClassCastException only when the task runs.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Loop index used only by kind 12 when copying preset titles.
        int i = 0;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                HostActivity hostActivity = (MainActivity) target;
                BackInvokeRegistry event = (BackInvokeRegistry) argument;
                // Kind 0 registers a ControlUtils, built from the back-invoke event and the
                // activity, with the activity's callback registry.
                hostActivity.callbackRegistry.register(new ControlUtils(event, hostActivity));
                return;
            case 1:
                SparseStateHelper.apply((ComposeHandle) target, (LongSparseArray) argument);
                return;
            case 2:
                BackupController backupController = (BackupController) target;
                Uri uri = (Uri) argument;
                backupController.getClass();
                Handler handler = backupController.mainHandler;
                NotificationWrapper backupData;
                // Kind 2 reads and parses the backup at the given URI synchronously. IOException
                // and RuntimeException become the failure path. Errors are rethrown out of run.
                try {
                    InputStream inputStream = backupController.appContext.getContentResolver().openInputStream(uri);
                    try {
                        backupData = FusionConfigUtils.readBackupStream(inputStream);
                    }
                    catch (Throwable th) {
                        // On a parse failure the stream is still closed, and any exception from
                        // close is attached to the original as suppressed, so the parse error is
                        // the one reported.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            }
                            catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    inputStream.close();
                }
                catch (IOException | RuntimeException ex) {
                    // The failure task is wrapped in kind 4, so it runs only while the controller
                    // and its activity are still alive.
                    handler.post(new DispatchTask(4, backupController, new BackupImportTask(backupController, 1)));
                    return;
                }
                // Success is wrapped the same way: kind 4 checks liveness, then kind 3 shows the
                // restore preview for the parsed data.
                handler.post(new DispatchTask(4, backupController, new DispatchTask(3, backupController, backupData)));
                return;
            case 3:
                BackupController backupController2 = (BackupController) target;
                NotificationWrapper backupData2 = (NotificationWrapper) argument;
                // The busy flag is cleared before the dialog is built, so another import can start
                // even if the user dismisses the preview.
                backupController2.busy = false;
                Context context = backupController2.activity;
                String string = context.getString(R.string.backup_preview, new Object[]{
                        backupData2.entryCount, backupData2.groupCount, backupData2.itemCount, backupData2.blurSettings.blurRadius,
                        context.getString(backupData2.blurSettings.enabled ? R.string.backup_enabled : R.string.backup_disabled)
                });
                TaskHost taskController = backupController2.store.activity.taskHost;
                // The keep-draft note is added only when a task host exists and its state reports
                // an unsaved draft.
                if (taskController != null && ((ControlHolder) taskController.state).hasDraft()) {
                    string = string + "\n\n" + context.getString(R.string.backup_keep_draft);
                }
                DialogHost controlCenterDialogs = backupController2.notifier;
                // If a notifier is set, it builds the confirmation dialog and the result is stored
                // without calling show here. Otherwise a plain AlertDialog is created and shown.
                // Both use the same DialogClickListener for the restore button.
                if (controlCenterDialogs != null) {
                    backupController2.dialog = controlCenterDialogs.createMessageDialog(context.getString(R.string.backup_restore_confirmation), string, context.getString(R.string.backup_restore), new DialogClickListener(backupController2, backupData2, 0));
                    return;
                } else {
                    backupController2.dialog = new AlertDialog.Builder(context).setTitle(R.string.backup_restore_confirmation).setMessage(string).setNegativeButton(R.string.backup_cancel, null).setPositiveButton(R.string.backup_restore, new DialogClickListener(backupController2, backupData2, 0)).create();
                    backupController2.dialog.show();
                    return;
                }
            case 4:
                BackupController backupController3 = (BackupController) target;
                Runnable runnable = (Runnable) argument;
                Activity activity = backupController3.activity;
                // Kind 4 drops the wrapped runnable without running it once the controller is
                // closed or the activity is finishing or destroyed. This matters because the
                // result arrives asynchronously after the file read.
                if (!backupController3.closed && !activity.isFinishing() && !activity.isDestroyed()) {
                    runnable.run();
                    return;
                }
                return;
            case 5:
                ThrottledUpdater throttledUpdater = (ThrottledUpdater) target;
                RestoreTask draftSession = (RestoreTask) argument;
                throttledUpdater.getClass();
                String s = "";
                try {
                    // Mode 0 is Context.MODE_PRIVATE. A RuntimeException while reading leaves s as
                    // the empty string, so the background task still runs with an empty session.
                    s = throttledUpdater.store.context.getSharedPreferences("control_center_editor_draft", 0).getString("session", "");
                }
                catch (RuntimeException ex2) {
                    // an unreadable draft falls back to an empty session
                }
                throttledUpdater.mainExecutor.execute(new BackgroundTask(throttledUpdater, draftSession, s, 3));
                return;
            case 6:
                Map.Entry entry = (Map.Entry) target;
                BlurSettings blurSettings = (BlurSettings) argument;
                ((TextView) entry.getKey()).setTextColor(ViewUtils.resolveColor((ColorStateList) entry.getValue(), ViewUtils.stateFor((View) entry.getKey(), blurSettings)));
                return;
            case 7:
                ((TextView) target).setTextColor((ColorStateList) argument);
                return;
            case 8:
                AckRetryScheduler batchUpdateScheduler = (AckRetryScheduler) target;
                Runnable[] array = (Runnable[]) argument;
                ViewGroup viewGroup = (ViewGroup) batchUpdateScheduler.view;
                // Kind 8 acts only when the scheduler's pending runnable is still array[0]. A run
                // whose runnable has since been replaced or cleared does nothing.
                if ((Runnable) batchUpdateScheduler.pending == array[0]) {
                    batchUpdateScheduler.pending = null;
                    // Each exit path below resets lastGeneration to 0, except the re-post, which
                    // keeps the existing deadline.
                    if (!((ConditionCheck) batchUpdateScheduler.condition).getAsBoolean()) {
                        batchUpdateScheduler.lastGeneration = 0L;
                        return;
                    }
                    if (AckRetryScheduler.isFullyVisible(viewGroup)) {
                        batchUpdateScheduler.lastGeneration = 0L;
                        ((DeferredLayoutTask)batchUpdateScheduler.action).run();
                        return;
                    }
                    // lastGeneration acts as a deadline in elapsedRealtime milliseconds. With a
                    // deadline 500 ms ahead, the check repeats about 31 times at 16 ms before
                    // giving up without running the action.
                    if (SystemClock.elapsedRealtime() >= batchUpdateScheduler.lastGeneration) {
                        batchUpdateScheduler.lastGeneration = 0L;
                        return;
                    }
                    Runnable pending = array[0];
                    batchUpdateScheduler.pending = pending;
                    // array[0] is recorded as pending again before it is re-posted, so the
                    // identity check above still passes on the next frame.
                    viewGroup.postDelayed(pending, 16L);
                    return;
                }
                return;
            case 9:
                AutoSaver autoSaver = (AutoSaver) target;
                LauncherTask desktopRestartCallback = (LauncherTask) argument;
                // Kind 9 reads the report and then runs the callback only while the saver is open.
                // When it is closed, neither step happens.
                if (!autoSaver.closed) {
                    autoSaver.readReport();
                    desktopRestartCallback.run();
                    return;
                }
                return;
            case 10:
                Reference reference = (WeakReference) target;
                Consumer consumer = (Consumer) argument;
                ClassLoader loader = (ClassLoader) reference.get();
                // Kind 10 holds the class loader weakly. If the loader has been collected, the
                // consumer is skipped and never receives null.
                if (loader != null) {
                    consumer.accept(loader);
                    return;
                }
                return;
            case 11:
                ViewGroup viewGroup2 = (ViewGroup) target;
                GroupContext groupContext = (GroupContext) argument;
                ViewGroup.LayoutParams layoutParams = viewGroup2.getLayoutParams();
                int rowCount = groupContext.rowCount;
                int rowHeight = groupContext.rowHeight;
                int rowSpacing = groupContext.rowSpacing;
                int rows = Math.max(0, rowCount);
                // Rows are clamped to at least 0, and spacing is counted only between rows. For
                // example, 3 rows of 40 with spacing 8 give 2*8 + 3*40 = 136.
                int contentHeight = Math.max(0, rows - 1) * rowSpacing + rows * rowHeight;
                BlurSettings blurSettings2 = groupContext.settings;
                // The product is computed in int before the float division, and the result is
                // rounded and kept at least 1. For example, 136 at scalePercent 80 gives
                // round(108.8) = 109, and a negative row count gives 1. When blur is disabled, the
                // scale is 100 and the height is unchanged.
                int height = Math.max(1, Math.round(contentHeight * (blurSettings2.enabled ? blurSettings2.scalePercent : 100) / 100.0f));
                // Layout params are reapplied only when the height actually changes, which avoids
                // a needless relayout request. Null params leave only the minimum-height step.
                if (layoutParams != null && layoutParams.height != height) {
                    layoutParams.height = height;
                    viewGroup2.setLayoutParams(layoutParams);
                }
                // The minimum height is only ever raised here, never lowered.
                if (viewGroup2.getMinimumHeight() < height) {
                    viewGroup2.setMinimumHeight(height);
                    return;
                }
                return;
            case 12:
                PresetDialogController presetDialogController = (PresetDialogController) target;
                List newList = (List) argument;
                presetDialogController.busy = false;
                // Kind 12 clears busy first, so a toast for an empty list also ends the busy
                // state.
                if (newList.isEmpty()) {
                    presetDialogController.showToast(R.string.preset_empty);
                    return;
                } else {
                    // Titles are copied in list order, so the index chosen in the dialog is the
                    // index into newList that ItemSelectAction2 receives.
                    String[] names = new String[newList.size()];
                    while (i < names.length) {
                        names[i] = ((PresetItem)newList.get(i)).title;
                        ++i;
                    }
                    SettingsToggleListener callbacks = presetDialogController.callbacks;
                    presetDialogController.dialog = callbacks.activity.showItemsDialog(presetDialogController.activity.getString(R.string.preset_manage), names, null, new ItemSelectAction2(2, presetDialogController, newList));
                    return;
                }
            case 13:
                PresetDialogController presetDialogController2 = (PresetDialogController) target;
                Runnable runnable2 = (Runnable) argument;
                Activity activity2 = presetDialogController2.activity;
                if (!presetDialogController2.closed && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    runnable2.run();
                    return;
                }
                return;
            case 14:
                MainActivity mainActivity2 = (MainActivity) target;
                List serviceTiles = (List) argument;
                // Kind 14 clears the loading flag before the liveness check, so a finishing
                // activity does not stay marked as loading.
                mainActivity2.serviceTilesLoading = false;
                if (mainActivity2.isFinishing() || mainActivity2.isDestroyed()) {
                    return;
                }
                mainActivity2.serviceTiles = serviceTiles;
                mainActivity2.applyServiceTiles();
                // The pending refresh is read and nulled before it runs. If running it queues
                // another refresh, the new one is kept for the next load rather than erased.
                Runnable pendingServiceTileRefresh = mainActivity2.pendingServiceTileRefresh;
                mainActivity2.pendingServiceTileRefresh = null;
                if (pendingServiceTileRefresh != null) {
                    pendingServiceTileRefresh.run();
                    return;
                }
                return;
            case 15:
                MainActivity mainActivity3 = (MainActivity) target;
                Context context2 = (Context) argument;
                List list2;
                try {
                    // Kind 15 turns a RuntimeException from discovery into a logged warning and an
                    // empty list, so kind 14 still runs and resets the loading flag.
                    list2 = FusionConfigUtils.loadQuickTileServices(context2, true);
                }
                catch (RuntimeException ex3) {
                    Log.w("FusionStatusBar", "Application tile discovery failed", ex3);
                    list2 = Collections.EMPTY_LIST;
                }
                mainActivity3.uiHandler.post(new DispatchTask(14, mainActivity3, list2));
                return;
            case 16:
                ArgHolder gameLaunchCleanup = (ArgHolder) target;
                FusionModule module = (FusionModule) argument;
                // Kind 16 runs the cleanup only when the config's security-center items do not
                // include the three-second game launch toggle. Reflection failures are logged and
                // not rethrown.
                if (!ConfigRegistry.getConfig().securityCenterItems.contains(FeatureToggle.GAME_THREE_SECOND_LAUNCH)) {
                    try {
                        gameLaunchCleanup.cleanUp();
                        return;
                    }
                    catch (ReflectiveOperationException ex4) {
                        module.log(5, "FusionStatusBar", "game launch cleanup failed", ex4);
                        return;
                    }
                }
                return;
            case 17:
                StatusClock.bindView((TextView) target, (NotificationWrapper) argument);
                return;
            case 18:
                BlurSettings blurSettings3 = (BlurSettings) target;
                BlurSettings blurSettings4 = (BlurSettings) argument;
                Set blurViews = SystemMenuHook.blurViews;
                // Key sets are copied into lists before iterating, so the tracking maps can change
                // during a refresh. Each power menu is refreshed in its own try, so one failure
                // does not skip the rest.
                Iterator iterator = new ArrayList<>(SystemMenuHook.powerShown.keySet()).iterator();
                while (iterator.hasNext()) {
                    try {
                        SystemMenuHook.applyPowerMenu(iterator.next());
                    }
                    catch (Throwable t) {
                        Log.w("FusionStatusBar", "system menu power refresh failed", t);
                    }
                }
                Iterator iterator2 = new ArrayList<>(SystemMenuHook.volumeShown.keySet()).iterator();
                while (iterator2.hasNext()) {
                    // Volume dialogs are refreshed through safeRun with a kind 2 HookTask, which
                    // carries both settings objects and the dialog key.
                    SystemMenuHook.safeRun(new HookTask(blurSettings3, blurSettings4, iterator2.next(), 2), "volume refresh");
                }
                // Only when both the power-menu and volume-dialog options are off is blur removed
                // from every tracked view and each saved outline restored.
                if (!blurSettings4.options.powerMenu && !blurSettings4.options.volumeDialog) {
                    Iterator iterator3 = new ArrayList(blurViews).iterator();
                    while (iterator3.hasNext()) {
                        BlurHelper.removeBlur((View) iterator3.next());
                    }
                    blurViews.clear();
                    Iterator iterator4 = new ArrayList<>(SystemMenuHook.outlineStates.keySet()).iterator();
                    while (iterator4.hasNext()) {
                        final View view = (View) iterator4.next();
                        // Each entry is removed from outlineStates as it is restored, which leaves
                        // that map empty afterwards. A missing saved state leaves the view
                        // untouched.
                        final OutlineHolder outlineState = (OutlineHolder) SystemMenuHook.outlineStates.remove(view);
                        if (outlineState != null) {
                            view.setOutlineProvider(outlineState.outlineProvider);
                            view.setClipToOutline(outlineState.clipEnabled);
                            view.invalidateOutline();
                        }
                    }
                }
                return;
            case 19:
                ((Window) target).setBackgroundBlurRadius(((WindowBlurState) argument).cachedValue);
                return;
            case 20:
                ControlCenterHooks.install((FusionModule) target, (ClassLoader) argument);
                return;
            // Kind 21 and every unknown kind restore the puzzle state.
            // Logs a warning, target being the tag and argument the message; from the other
            // version's DispatchTask (its kind 16).
            case 22:
                Log.w((String) target, (String) argument);
                return;
            default:
                PuzzleRestorer.restore((Context) target, (PuzzleState) argument);
        }
    }

    /**
     * Builds a kind 11 task that sizes target from the group context. The layout argument is not
     * stored.
     */
    public DispatchTask(ViewGroup target, ContainerHost layout, GroupContext argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }
}
