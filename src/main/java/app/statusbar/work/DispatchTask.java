/*
 * Runs one of many small jobs, chosen by kind, on two objects of types that the kind fixes. Some
 * kinds work as a chain: kind 2 reads a backup from a Uri and posts the outcome through the
 * controller's handler, wrapped in kind 4. Kind 4 runs the wrapped step only while the controller
 * is live, and the success step, kind 3, builds the restore confirmation dialog. Kind 15 discovers
 * app tiles and posts the list as kind 14. Kind 13 guards preset steps the way kind 4 guards
 * backup steps, and kind 8 polls a view every 16 ms until it is fully visible or a deadline
 * passes.
 */
package app.statusbar.work;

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
import android.widget.TextView;

import com.xtjm.fusionstatusbar.FusionModule;
import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import app.action.BindResult;
import core.AppLog;
import app.hook.ActionTask;
import core.BackupCallback;
import core.BackupController;
import core.BlurHelper;
import app.hook.BlurParams;
import app.hook.BlurUtils;
import core.CacheHolder;
import app.hook.ChangeTracker;
import core.ControlCenterAreaController;
import core.DraftCallback;
import app.hook.EditorSaver;
import app.hook.EditorState;
import app.hook.FeatureFlags;
import app.hook.HookBridge;
import app.hook.IndexedClickHandler;
import core.LaunchGuard;
import app.hook.LayoutOwner;
import app.hook.MiscConfig;
import app.hook.OutlineHolder;
import core.PreviewText;
import core.ProfileEntry;
import core.RestoreAction;
import core.RestoreClickListener;
import app.hook.SecurityConfigHolder;
import core.SettingsApplier;
import app.hook.SystemMenuHooks;
import core.TelemetrySettings;
import app.hook.TileGridLayout;
import core.TintUtils;
import app.hook.ViewReadyWaiter;
import items.ItemSource;
import sparse.SparseArrays;
import app.statusbar.BackgroundTask;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind selects the branch of run, and first and second must be the two objects that branch
     * casts them to.
     */
    public DispatchTask(int v, Object object, Object comparator) {
        this.kind = v;
        this.first = object;
        this.second = comparator;
    }

    /**
     * Always builds a kind 11 task. The view group is resized to the height reported by the grid
     * layout.
     */
    public DispatchTask(ViewGroup viewGroup, LayoutOwner layoutOwner, TileGridLayout tileGridLayout) {
        this.kind = 11;
        this.first = viewGroup;
        this.second = tileGridLayout;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity)this.first;
                ActivityRequest request = (ActivityRequest)this.second;
                // Registers an ActionUtils, which holds the request and the activity, with the
                // activity's context callbacks.
                mainActivity.contextCallbacks.add(new ActionUtils(request, mainActivity));
                return;
            }
            case 1: {
                SparseArrays.apply((ItemSource)this.first, (LongSparseArray)this.second);
                return;
            }
            case 2: {
                BackupController controller = (BackupController)this.first;
                Uri uri = (Uri)this.second;
                // getClass throws a NullPointerException here if controller is null, before any
                // work starts.
                controller.getClass();
                Handler handler = controller.handler;
                EditorState state;
                try {
                    InputStream stream = controller.appContext.getContentResolver().openInputStream(uri);
                    try {
                        state = BlurUtils.readBackup(stream);
                    }
                    catch (Throwable throwable) {
                        if (stream != null) {
                            try {
                                stream.close();
                            }
                            catch (Throwable throwable2) {
                                throwable.addSuppressed(throwable2);
                            }
                        }
                        throw throwable;
                    }
                    stream.close();
                }
                catch (IOException | RuntimeException exception) {
                    BackupCallback failure = new BackupCallback(controller, 1);
                    handler.post(new DispatchTask(4, controller, failure));
                    return;
                }
                // On success, kind 3 is wrapped in kind 4 so the confirmation dialog is built only
                // if the controller is still live when the handler runs it.
                DispatchTask confirm = new DispatchTask(3, controller, state);
                handler.post(new DispatchTask(4, controller, confirm));
                return;
            }
            case 3: {
                BackupController controller = (BackupController)this.first;
                EditorState state = (EditorState)this.second;
                // Clears the loading flag before building the dialog, on the success path.
                controller.loading = false;
                Context context = controller.activity;
                // Fills the preview with the tile, group and preset counts, the blur radius and an
                // enabled or disabled label.
                String message = context.getString(R.string.backup_preview, state.tileCount, state.groupCount, state.presetCount, state.blur.radius, context.getString(state.blur.enabled ? R.string.backup_enabled : R.string.backup_disabled));
                MainActivity mainActivity = controller.host.activity;
                int[] ids = MainActivity.IDS;
                EditorSaver editorSaver = mainActivity.editorSaver;
                // Adds the keep-draft note only when an editor saver exists and its tracker
                // reports unsaved changes.
                if (editorSaver != null && ((ChangeTracker)editorSaver.tracker).hasChanges()) {
                    message = message + "\n\n" + context.getString(R.string.backup_keep_draft);
                }
                // A dialog manager, when present, creates the dialog and RestoreAction runs the
                // restore. Otherwise a plain AlertDialog is used, whose cancel button has no
                // listener and only dismisses.
                if (controller.dialogManager != null) {
                    controller.dialog = controller.dialogManager.createConfirmDialog(context.getString(R.string.backup_restore_confirmation), message, context.getString(R.string.backup_restore), new RestoreAction(0, controller, state));
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.backup_restore_confirmation).setMessage(message).setNegativeButton(R.string.backup_cancel, null).setPositiveButton(R.string.backup_restore, new RestoreClickListener(controller, state, 0)).create();
                controller.dialog = dialog;
                dialog.show();
                return;
            }
            case 4: {
                BackupController controller = (BackupController)this.first;
                Runnable runnable = (Runnable)this.second;
                Activity activity = controller.activity;
                // Drops the step without running it if the controller was released or its activity
                // is finishing or destroyed, so nothing touches a dead window.
                if (controller.released) return;
                if (activity.isFinishing()) return;
                if (activity.isDestroyed()) {
                    return;
                }
                runnable.run();
                return;
            }
            case 5: {
                ControlCenterAreaController controlCenterAreaController = (ControlCenterAreaController)this.first;
                DraftCallback callback = (DraftCallback)this.second;
                controlCenterAreaController.getClass();
                String string2 = "";
                try {
                    // Reads the session string from a private preferences file. A missing key
                    // gives an empty string, and so does a read that throws.
                    string2 = controlCenterAreaController.owner.context.getSharedPreferences("control_center_editor_draft", 0).getString("session", "");
                }
                catch (RuntimeException exception) {
                    // no readable draft: continue with an empty session
                }
                // Hands the session string, possibly empty, and the callback to a BackgroundTask
                // of mode 3 on the controller's executor.
                controlCenterAreaController.executor.execute(new BackgroundTask(controlCenterAreaController, callback, string2, 3));
                return;
            }
            case 6: {
                Map.Entry entry = (Map.Entry)this.first;
                BlurParams params = (BlurParams)this.second;
                ((TextView)entry.getKey()).setTextColor(TintUtils.resolveColor((ColorStateList)entry.getValue(), TintUtils.stateFor((View)entry.getKey(), params)));
                return;
            }
            case 7: {
                ((TextView)this.first).setTextColor((ColorStateList)this.second);
                return;
            }
            case 8: {
                ViewReadyWaiter viewReadyWaiter = (ViewReadyWaiter)this.first;
                Runnable[] runnables = (Runnable[])this.second;
                View view = viewReadyWaiter.container;
                // runnables[0] is this check itself, kept in an array so it can repost itself. If
                // pendingCallback now holds another callback, this call is stale and does nothing.
                if (viewReadyWaiter.pendingCallback != runnables[0]) return;
                viewReadyWaiter.pendingCallback = null;
                // When the condition no longer holds, the wait ends with the deadline reset and
                // neither callback run.
                if (!viewReadyWaiter.visibilityCondition.getAsBoolean()) {
                    viewReadyWaiter.deadline = 0L;
                    return;
                }
                if (ViewReadyWaiter.isFullyVisible(view)) {
                    viewReadyWaiter.deadline = 0L;
                    viewReadyWaiter.onVisible.run();
                    return;
                }
                // Past the deadline, the lifecycle runnable is called instead of onVisible, and
                // the deadline is reset to 0.
                if (SystemClock.elapsedRealtime() >= viewReadyWaiter.deadline) {
                    viewReadyWaiter.deadline = 0L;
                    viewReadyWaiter.lifecycle.run();
                    return;
                }
                // check again on the next frame
                viewReadyWaiter.pendingCallback = runnables[0];
                // Tries again after 16 ms, about one frame at 60 Hz, and records the callback so
                // only this chain stays current.
                view.postDelayed(runnables[0], 16L);
                return;
            }
            case 9: {
                LaunchGuard guard = (LaunchGuard)this.first;
                LauncherTask task = (LauncherTask)this.second;
                // The cancelled flag is read only when the task runs, so cancelling after posting
                // but before running still stops it.
                if (!guard.cancelled) {
                    task.run();
                }
                return;
            }
            case 10: {
                WeakReference weakReference = (WeakReference)this.first;
                Consumer consumer = (Consumer)this.second;
                // The class loader is held weakly. If it has been collected, the consumer is
                // skipped.
                ClassLoader classLoader = (ClassLoader)weakReference.get();
                if (classLoader == null) return;
                consumer.accept(classLoader);
                return;
            }
            case 11: {
                ViewGroup.LayoutParams layoutParams = ((ViewGroup)this.first).getLayoutParams();
                int targetHeight = ((TileGridLayout)this.second).targetHeight();
                // Layout params are written back only when the height differs; setLayoutParams is
                // what makes the change take effect.
                if (layoutParams != null && layoutParams.height != targetHeight) {
                    layoutParams.height = targetHeight;
                    ((ViewGroup)this.first).setLayoutParams(layoutParams);
                }
                // The minimum height is only ever raised. For example, with a target of 300 a
                // minimum of 200 becomes 300, while a minimum of 400 stays.
                if (((ViewGroup)this.first).getMinimumHeight() < targetHeight) {
                    ((ViewGroup)this.first).setMinimumHeight(targetHeight);
                }
                return;
            }
            case 12: {
                CacheHolder cacheHolder = (CacheHolder)this.first;
                List list = (List)this.second;
                cacheHolder.loading = false;
                // An empty preset list shows a message instead of a dialog. The loading flag is
                // cleared either way.
                if (list.isEmpty()) {
                    cacheHolder.showMessage(R.string.preset_empty);
                    return;
                }
                // Names are taken in list order, and the click handler gets the same list, so a
                // chosen index maps back to its entry.
                int size = list.size();
                String[] names = new String[size];
                for (int i = 0; i < size; ++i) {
                    names[i] = ((ProfileEntry)list.get(i)).name;
                }
                cacheHolder.dialog = cacheHolder.host.activity.showChoiceDialog(cacheHolder.activity.getString(R.string.preset_manage), names, null, new IndexedClickHandler(2, cacheHolder, list));
                return;
            }
            case 13: {
                CacheHolder cacheHolder = (CacheHolder)this.first;
                Runnable runnable = (Runnable)this.second;
                Activity activity = cacheHolder.activity;
                // Same guard as kind 4, for the preset holder: steps are dropped once it is
                // released or its activity is finishing or destroyed.
                if (cacheHolder.released) return;
                if (activity.isFinishing()) return;
                if (activity.isDestroyed()) {
                    return;
                }
                runnable.run();
                return;
            }
            case 14: {
                MainActivity mainActivity = (MainActivity)this.first;
                List list = (List)this.second;
                // The loading flag is cleared even when the activity is finishing, so it does not
                // stay set.
                mainActivity.loadingAppTiles = false;
                if (mainActivity.isFinishing()) return;
                if (mainActivity.isDestroyed()) return;
                mainActivity.appTiles = list;
                mainActivity.refreshAppTiles();
                // The pending callback is taken and cleared before it runs, so it runs at most
                // once for this load.
                Runnable pending = mainActivity.afterAppTilesLoaded;
                mainActivity.afterAppTilesLoaded = null;
                if (pending == null) return;
                pending.run();
                return;
            }
            case 15: {
                MainActivity mainActivity = (MainActivity)this.first;
                Context context = (Context)this.second;
                int[] ids = MainActivity.IDS;
                List tiles;
                try {
                    // A failed discovery is logged and replaced by an empty list, so kind 14 still
                    // runs and clears the loading flag.
                    tiles = BlurUtils.discoverAppTiles(context, true);
                }
                catch (RuntimeException exception) {
                    AppLog.logErrorWith("FusionStatusBar", "Application tile discovery failed", exception);
                    tiles = Collections.emptyList();
                }
                mainActivity.mainHandler.post(new DispatchTask(14, mainActivity, tiles));
                return;
            }
            case 16: {
                // first is the log tag and second the message.
                Log.w((String)this.first, (String)this.second);
                return;
            }
            case 17: {
                BindResult bindResult = (BindResult)this.first;
                FusionModule module = (FusionModule)this.second;
                MiscConfig config = SecurityConfigHolder.getConfig();
                FeatureFlags flag = FeatureFlags.GAME_THREE_SECOND_LAUNCH;
                // Cleanup is skipped while the game three-second launch flag is in the current
                // config's flags.
                if (config.flags.contains(flag)) return;
                try {
                    bindResult.cleanUp();
                    return;
                }
                catch (ReflectiveOperationException exception) {
                    // Reflection failures are logged through logFailure instead of escaping run.
                    FusionModule.logFailure(5, module, "game launch cleanup failed", exception);
                    return;
                }
            }
            case 18: {
                PreviewText.bind((TextView)this.first, (EditorState)this.second);
                return;
            }
            case 19: {
                BlurParams blurParams = (BlurParams)this.first;
                BlurParams blurParams2 = (BlurParams)this.second;
                Set blurredViews = SystemMenuHooks.blurredViews;
                // Key sets are copied before iterating so a refresh may change the maps. Each
                // power menu failure is logged on its own, so one bad view does not stop the rest.
                for (Object view : new ArrayList(SystemMenuHooks.powerMenuShown.keySet())) {
                    try {
                        SystemMenuHooks.applyPowerMenu(view);
                    }
                    catch (Throwable throwable) {
                        AppLog.logErrorWith("FusionStatusBar", "system menu power refresh failed", throwable);
                    }
                }
                for (Object view : new ArrayList(SystemMenuHooks.volumeDialogShown.keySet())) {
                    // Each shown volume dialog is refreshed through runSafely under the label
                    // "volume refresh", with both param sets.
                    SystemMenuHooks.runSafely(new ActionTask(blurParams, blurParams2, view, 3), "volume refresh");
                }
                // Blur still enabled: the refreshes above are all that is needed.
                if (blurParams2.menuBlur.enabled) return;
                // blur turned off: undo the blur and restore the saved outlines
                for (Object view : new ArrayList(blurredViews)) {
                    BlurHelper.clearBlur((View)view);
                }
                blurredViews.clear();
                for (Object key : new ArrayList(SystemMenuHooks.outlineStates.keySet())) {
                    View view = (View)key;
                    // remove both reads and drops the saved outline, so each one is restored once.
                    // Views without a holder are skipped.
                    OutlineHolder outlineHolder = (OutlineHolder)SystemMenuHooks.outlineStates.remove(view);
                    if (outlineHolder == null) {
                        continue;
                    }
                    // Puts back the saved provider and clipping, then invalidates so the outline
                    // is recomputed.
                    view.setOutlineProvider(outlineHolder.provider);
                    view.setClipToOutline(outlineHolder.clipToOutline);
                    view.invalidateOutline();
                }
                return;
            }
            case 20: {
                HookBridge.hookClassLoader((FusionModule)this.first, (ClassLoader)this.second);
                return;
            }
            default: {
                SettingsApplier.apply((Context)this.first, (TelemetrySettings)this.second);
                return;
            }
        }
    }
}
