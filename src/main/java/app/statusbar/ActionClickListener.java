/*
 * Dispatches clicks from the main screen's buttons by an action code, and every branch works on
 * the MainActivity it was given. Most branches read or change state held by that activity, such as
 * its session, image loader, control host, back navigator and settings, and then refresh or
 * publish through it. Other branches hand work off: to a confirmation dialog, to the system
 * document pickers (request code 7101 for export, 7102 for import), to a backup import task on an
 * executor, or to a load scheduled on the image loader. The workspace branch moves the live status
 * view into a full-screen layout and records on the navigator the window state it overwrites.
 */
package app.statusbar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.statusbar.work.LauncherTask;
import app.cyrebex.ViewRestoreTask;
import app.canvas.CanvasMode;
import grid.ColorRef;
import color.ComplexColor;
import app.layout.LayoutPlanner;
import app.settings.ui.SettingsControls;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * One listener class serves every button; the action code fixed at construction picks the
 * behaviour. Codes 0 to 17 and 20 have their own branch, and any other code toggles the expanded state.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Read on every click and never reassigned, so one instance always performs the same branch.
     */
    public final int action;

    /**
     * Every branch reads state from this activity and calls back into it.
     */
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each case ends with break or returns directly. The returns in cases 11 and 12 have the
        // same effect, since nothing follows the switch.
        switch (action) {
            case 0: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                // LauncherTask code 2 is paired with the button inside ConditionCheck, and that
                // object becomes the confirm callback of the message dialog below.
                LauncherTask action = new LauncherTask(activity, 2);
                Button button = new Button(activity);
                button.setText(R.string.restart_desktop);
                ConditionCheck confirm = new ConditionCheck(activity, button, action, 2);
                activity.dialogHelper().createMessageDialog(activity.getString(R.string.restart_desktop), activity.getString(R.string.restart_desktop_confirmation), activity.getString(R.string.restart_desktop_confirm), confirm);
                break;
            }
            case 1: {
                Context context = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                // If no app can handle ACTION_VIEW for the link, startActivity throws and a short
                // toast is shown instead.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/exampledev/FusionStatusBar")));
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.about_link_unavailable, 0).show();
                }
                break;
            }
            case 2: {
                Context context = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                // Same fallback as case 1, for a second link.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/compose-miuix-ui/miuix")));
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.about_link_unavailable, 0).show();
                }
                break;
            }
            case 3: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                BackupController backup = activity.backupController();
                // canProceed gates the export picker, the import picker and the import task alike.
                // When it refuses, the click does nothing further here.
                if (!backup.canProceed()) {
                    break;
                }
                // EXTRA_TITLE only pre-fills the document name shown in the system create-document
                // picker.
                String backupName = "fusion-statusbar-config.json";
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("application/json").putExtra("android.intent.extra.TITLE", backupName);
                try {
                    // Request code 7101 tells the export destination apart from the import source
                    // (7102) when the result comes back to the activity.
                    backup.activity.startActivityForResult(intent, 7101);
                }
                catch (ActivityNotFoundException | SecurityException e) {
                    backup.showToast(R.string.backup_picker_unavailable);
                }
                break;
            }
            case 4: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                BackupController backup = activity.backupController();
                if (!backup.canProceed()) {
                    break;
                }
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*").putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/json", "text/plain"});
                try {
                    backup.activity.startActivityForResult(intent, 7102);
                }
                catch (ActivityNotFoundException | SecurityException e) {
                    backup.showToast(R.string.backup_picker_unavailable);
                }
                break;
            }
            case 5: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                BackupController backup = activity.backupController();
                if (!backup.canProceed()) {
                    break;
                }
                // busy is raised on the click thread before the task is queued on IO_EXECUTOR, so
                // it is already set when BackupImportTask starts.
                backup.busy = true;
                BackupController.IO_EXECUTOR.execute(new BackupImportTask(backup, 0));
                break;
            }
            case 6: {
                MainActivity activity = this.activity;
                // A reload needs an already loaded state. Without one, only a toast is shown and
                // no loader state is touched.
                if (activity.loadedState == null) {
                    Toast.makeText(activity, activity.getString(R.string.ui_main_a98663f918), 0).show();
                    break;
                }
                // The queued refreshTask is dropped first, so it cannot fire between the reset
                // below and the newly scheduled load.
                activity.mainHandler.removeCallbacks(activity.refreshTask);
                SessionController session = activity.session;
                if (session != null) {
                    session.cancel();
                }
                activity.imageLoader.reset();
                ImageLoadTask loader = activity.imageLoader;
                DurationConsumer callback = new DurationConsumer(activity);
                long token;
                // A new generation makes results of earlier loads stale.
                synchronized (loader) {
                    // A cancelled loader schedules nothing. The break leaves the switch and
                    // releases the lock, but the reset above has already happened.
                    if (loader.cancelled) {
                        break;
                    }

                    // Example: generation 4 becomes 5, and the SyncTask below carries token 5.
                    token = loader.generation + 1;
                    loader.generation = token;
                    // pendingRequest is cleared under the same lock as the generation bump, so
                    // threads that read both under the loader's monitor never see one change
                    // without the other.
                    loader.pendingRequest = null;
                }
                loader.scheduleLoad(new SyncTask(loader, token, callback));
                break;
            }
            case 7: {
                MainActivity activity = this.activity;
                SessionController session = activity.session;
                // Import needs a session whose native layout has at least one item. Any missing
                // link in that chain gives the same toast.
                if (session == null || session.nativeLayout == null || session.nativeLayout.items.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.ui_main_c0b7548660), 0).show();
                    break;
                }
                // Starts from the visible geometries and adds the hidden ones, so both kinds count
                // toward the emptiness check below.
                ArrayList geometries = new ArrayList(activity.session.visibleGeometries());
                geometries.addAll(activity.session.hiddenGeometries());
                // A layout with no geometries is still accepted if it carries a grid.
                if (geometries.isEmpty() && activity.session.nativeLayout.grid == null) {
                    Toast.makeText(activity, activity.getString(R.string.ui_main_a773c162e2), 0).show();
                    break;
                }
                try {
                    // The conversion uses the column count of the page layout for the current
                    // orientation, plus the display density. The result's count is used as the
                    // spacing in dp, and its value as the new grid.
                    ComplexColor imported = ComplexColor.fromNativeBounds(activity.session.nativeLayout, activity.layoutStore().pageLayout(activity.isLandscape()).columns, activity.getResources().getDisplayMetrics().density);
                    int spacingDp = imported.count;
                    ColorRef grid = (ColorRef) imported.value;
                    // The grid replaces only the current orientation's page in the layout store
                    // before the activity applies it.
                    activity.applyImportedLayout(activity.layoutStore().withGrid(activity.isLandscape(), grid), spacingDp);
                    Log.i("FusionStatusBar", "control-center imported geometry columns=" + grid.columns + " spacingDp=" + spacingDp + " items=" + grid.tiles.size());
                }
                catch (IllegalArgumentException iae) {
                    Log.w("FusionStatusBar", "Native layout import rejected", iae);
                    Toast.makeText(activity, activity.getString(R.string.ui_main_be36c07ac8), 0).show();
                    break;
                }
                Toast.makeText(activity, activity.getString(R.string.ui_main_4650ff1bf5), 0).show();
                break;
            }
            case 8: {
                MainActivity activity = this.activity;
                ThrottledUpdater check = activity.autoSaver.store;
                // Holding the store's lock makes the paused-and-url check and the retry reset one
                // step, so the retry always starts from a count of 0.
                synchronized (check) {
                    if (!check.paused && check.url != null) {
                        check.retryCount = 0;
                        check.retry();
                    }
                }
                break;
            }
            case 9: {
                MainActivity activity = this.activity;
                // The click is ignored while a publish is running or editing is locked.
                if (activity.publishing || activity.editLocked) {
                    break;
                }
                TaskHost host = activity.controlHost;
                // Without a ready control host, settings are published only as a recovery after an
                // apply timeout, an apply failure or a degraded state. In those cases the loaded
                // state's settings are sent unchanged; otherwise only a toast is shown.
                if (host == null || !((ControlHolder) host.state).isReady()) {
                    int status = activity.autoSaver.statusTextRes;
                    if (status != R.string.editor_apply_timeout && status != R.string.editor_apply_failed && status != R.string.editor_degraded) {
                        Toast.makeText(activity, activity.getString(R.string.ui_main_abdc9f414f), 0).show();
                        break;
                    }
                    activity.publishSettings(activity.loadedState.settings);
                    break;
                }
                BlurSettings settings = activity.currentSettings();
                LayoutPlanner planner = LayoutPlanner.parse(settings.layoutPlan);
                // Unresolved items in either the primary or the secondary grid block the publish,
                // with a long toast.
                if (planner != null && (!((ColorRef) planner.primary).unresolvedItems().isEmpty() || !((ColorRef) planner.secondary).unresolvedItems().isEmpty())) {
                    Toast.makeText(activity, activity.getString(R.string.ui_main_2226343fe1), 1).show();
                    break;
                }
                // If no plan parses, the settings are published with their layout data unchanged.
                if (planner != null) {
                    boolean landscape = activity.isLandscape();
                    // Mode 3 is used in landscape and 2 in portrait. The plan is rebuilt with that
                    // mode, so the encoded layout data carries the current orientation's mode.
                    int mode = landscape ? 3 : 2;
                    LayoutPlanner publishPlanner = new LayoutPlanner((ColorRef) planner.primary, (ColorRef) planner.secondary, mode);
                    settings = settings.withLayoutData(publishPlanner.encode());
                    Log.i("FusionStatusBar", "control-center publish canvas=" + CanvasMode.label(mode) + " columns=" + publishPlanner.gridFor(publishPlanner.activeKey(false)).columns + " items=" + publishPlanner.gridFor(publishPlanner.activeKey(false)).tiles.size());
                }
                activity.getString(R.string.ui_main_e5ace70d77);
                activity.publishSettings(settings);
                break;
            }
            case 10: {
                MainActivity activity = this.activity;
                TaskHost host = activity.controlHost;
                // Without a control host there is no page to build, so the click does nothing.
                if (host == null) {
                    break;
                }
                String title = TaskHost.localized(activity, R.string.ui_control_page_appearance_title);
                ControlPageBuilder builder = new ControlPageBuilder(1, host, activity);
                // ControlPageBuilder kind 1 is built on the control host and wrapped in
                // ViewRestoreTask code 10 for openPage.
                activity.openPage(title, new ViewRestoreTask(10, builder));
                break;
            }
            case 11: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                if (activity.editLocked) {
                    // Clicks are ignored while editing is locked.
                    return;
                }
                StatusState preview = activity.statusState;
                if (preview != null) {
                    // Any edit in progress on the preview is finished before the control state
                    // changes.
                    preview.finishEditing();
                }
                ControlHolder controls = (ControlHolder) activity.controlHost.state;
                boolean changedDesktopTarget = controls.enabled;
                // enabled is turned off and name cleared only when enabled was on, so listeners
                // are notified only on a real change. refreshControls runs in either case.
                if (changedDesktopTarget) {
                    controls.enabled = false;
                    controls.name = "";
                    controls.notifyChanged();
                }
                activity.refreshControls();
                break;
            }
            case 12: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                if (activity.editLocked) {
                    return;
                }
                StatusState preview = activity.statusState;
                if (preview != null) {
                    preview.finishEditing();
                }
                ControlHolder controls = (ControlHolder) activity.controlHost.state;
                boolean changedDesktopTarget = controls.enabled;
                // The mirror of case 11: enabled is turned on only when it was off.
                if (!changedDesktopTarget) {
                    controls.enabled = true;
                    controls.name = "";
                    controls.notifyChanged();
                }
                activity.refreshControls();
                break;
            }
            case 13: {
                MainActivity activity = this.activity;
                // The navigator is created on first use and reused by later clicks.
                if (activity.backNavigator == null) {
                    activity.backNavigator = new BackNavigator(activity, activity.statusState);
                }
                BackNavigator navigator = activity.backNavigator;
                String title = activity.getString(activity.isLandscape() ? R.string.ui_main_2132740e22 : R.string.ui_main_abb84a8cf5);
                // LauncherTask code 5 is the action of the workspace's undo button added below.
                LauncherTask undoAction = new LauncherTask(activity, 5);
                StatusState statusView = navigator.statusView;
                Activity host = navigator.activity;
                // If the workspace already exists, or the status view has no ViewGroup parent to
                // take it from, only the items are refreshed and the setup is skipped.
                if (navigator.workspaceRoot != null || !(statusView.getParent() instanceof ViewGroup)) {
                    navigator.showItems(activity.currentSettings().canvasItems);
                    return;
                }
                // Move the status view into a full-screen workspace and remember the window state to restore later.
                navigator.setupUptime = SystemClock.uptimeMillis();
                // Editing is finished before the view is detached.
                statusView.finishEditing();
                // Parent, index and layout params are read before removeView, because afterwards
                // the view has no parent and its old index cannot be recovered.
                navigator.originalParent = (ViewGroup) statusView.getParent();
                navigator.originalIndex = navigator.originalParent.indexOfChild(statusView);
                navigator.originalLayoutParams = statusView.getLayoutParams();
                navigator.contentView = (ViewGroup) host.findViewById(android.R.id.content);
                Window window = host.getWindow();
                View decor = window.getDecorView();
                // Background, bar colours, system UI flags and the wallpaper flag are saved here
                // because the steps below overwrite each of them.
                navigator.originalBackground = decor.getBackground();
                navigator.originalStatusBarColor = window.getStatusBarColor();
                navigator.originalNavigationBarColor = window.getNavigationBarColor();
                navigator.originalSystemUiVisibility = decor.getSystemUiVisibility();
                navigator.showWallpaper = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0;
                // Every content child is hidden and stored with its old visibility in two parallel
                // lists, so position i in hiddenViews matches position i in hiddenVisibilities.
                for (int index = 0; index < navigator.contentView.getChildCount(); ++index) {
                    View child = navigator.contentView.getChildAt(index);
                    navigator.hiddenViews.add(child);
                    navigator.hiddenVisibilities.add(child.getVisibility());
                    child.setVisibility(View.GONE);
                }
                // Emptying the content view leaves the workspace root, added below, as its only
                // child.
                navigator.contentView.removeAllViews();
                // A view can have only one parent, so the status view must leave its old parent
                // before it goes into the scroller; adding it while still attached would throw.
                navigator.originalParent.removeView(statusView);
                LinearLayout root = new LinearLayout(host);
                navigator.workspaceRoot = root;
                root.setOrientation(LinearLayout.VERTICAL);
                // Padding is 16 dp on the sides and 12 dp on top and bottom, converted by the
                // navigator's dp helper.
                navigator.workspaceRoot.setPadding(navigator.dp(16), navigator.dp(12), navigator.dp(16), navigator.dp(12));
                navigator.workspaceRoot.setOnApplyWindowInsetsListener(new WorkspaceInsetsListener(navigator));
                navigator.workspaceRoot.setBackgroundResource(R.drawable.control_center_canvas_background);
                navigator.workspaceRoot.setContentDescription(FusionConfigUtils.text(host, R.string.ui_control_workspace_canvas));
                TextView label = new TextView(host);
                label.setText(title);
                label.setTextSize(20.0f);
                label.setTextColor(Color.WHITE);
                label.setPadding(0, 0, 0, navigator.dp(16));
                navigator.workspaceRoot.addView(label, new LinearLayout.LayoutParams(-1, -2));
                ScrollView scroller = new ScrollView(host);
                scroller.setClipToPadding(false);
                scroller.setClipChildren(false);
                scroller.addView(new CenteredScrollView(host, statusView, new GroupValueSupplier(statusView, 1)), new FrameLayout.LayoutParams(-1, -2));
                // A height of 0 with weight 1 gives the scroller all the vertical space left
                // between the title and the action row.
                navigator.workspaceRoot.addView(scroller, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout actions = new LinearLayout(host);
                navigator.addActionButton(actions, FusionConfigUtils.text(host, R.string.ui_control_workspace_undo), undoAction);
                navigator.addActionButton(actions, FusionConfigUtils.text(host, R.string.ui_control_workspace_return_settings), new androidx.lifecycle.y_2(10, navigator));
                navigator.workspaceRoot.addView(actions, new LinearLayout.LayoutParams(-1, -2));
                navigator.contentView.addView(navigator.workspaceRoot, new ViewGroup.LayoutParams(-1, -1));
                // Insets are requested once the root sits in the content view, so its insets
                // listener runs for the new layout.
                navigator.workspaceRoot.requestApplyInsets();
                // The window background and both system bars take the canvas colour, and the
                // wallpaper flag is cleared so the wallpaper does not show through.
                window.setBackgroundDrawable(new ColorDrawable(BackNavigator.CANVAS_COLOR));
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
                window.setStatusBarColor(BackNavigator.CANVAS_COLOR);
                window.setNavigationBarColor(BackNavigator.CANVAS_COLOR);
                // The mask clears only bits 0x2000 and 0x10 of the saved flags, which are the
                // light status bar and light navigation bar flags, so bar icons draw light on the
                // canvas colour. All other bits keep their saved values.
                decor.setSystemUiVisibility(navigator.originalSystemUiVisibility & 0xFFFFDFEF);
                // The navigator's callback is registered at priority 0, the default priority, so
                // back gestures reach it.
                host.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, navigator.backCallback);
                navigator.trace("setup");
                // The observer and the pre-draw listener are both stored on the navigator next to
                // the other saved state.
                navigator.viewTreeObserver = navigator.workspaceRoot.getViewTreeObserver();
                navigator.preDrawListener = new PreDrawDispatcher(2, navigator);
                navigator.viewTreeObserver.addOnPreDrawListener(navigator.preDrawListener);
                // Items are shown only after setup completes. activity.backNavigator is the same
                // navigator instance used above.
                activity.backNavigator.showItems(activity.currentSettings().canvasItems);
                break;
            }
            case 14: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                activity.handleSecondaryClick();
                break;
            }
            case 15: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                activity.handleTertiaryClick();
                break;
            }
            case 16: {
                MainActivity activity = this.activity;
                // Redo is ignored while editing is locked.
                if (activity.editLocked) {
                    break;
                }
                ControlHolder control = (ControlHolder) activity.controlHost.state;
                ArrayDeque redoStack = control.redoStack;
                if (redoStack.isEmpty()) {
                    Toast.makeText(activity, R.string.editor_nothing_to_redo, 0).show();
                    break;
                }
                // The current snapshot goes onto the undo stack before the redo entry is applied,
                // so the redo itself can be undone.
                control.undoStack.push(control.snapshot());
                // Only the top entry is taken. Settings, enabled and name are all replaced from it
                // before listeners are notified once.
                ConfigEntry target = (ConfigEntry) redoStack.pop();
                control.settings = target.config;
                control.enabled = target.enabled;
                control.name = target.name;
                control.notifyChanged();
                activity.refreshControls();
                break;
            }
            case 17: {
                MainActivity activity = this.activity;
                int[] ids = MainActivity.SHARED_IDS;
                // The label array and the icon array both have four entries, in the same order.
                activity.showIconMenu(activity.getString(R.string.ui_main_77836d3a99), new String[]{activity.getString(R.string.ui_main_7f859d93c4), activity.getString(R.string.ui_main_9806241d7d), activity.getString(R.string.ui_main_f0b955a680), activity.getString(R.string.editor_layout_presets)}, new ItemMapper(activity, new int[]{R.drawable.cc_preview_settings, android.R.drawable.ic_menu_delete, android.R.drawable.ic_menu_revert, android.R.drawable.ic_menu_save}, 1), new ActivityIntConsumer(activity, 2));
                break;
            }
            // Opens the status-icon visibility page (SettingsItemListener kind 17); from the other
            // version's MainMenuClickListener action 0.
            case 20: {
                SettingsControls controls = this.activity.getSettingsControls();
                controls.showSheet(FusionConfigUtils.text(this.activity, R.string.ui_control_settings_icon_visibility_title), new SettingsItemListener(17, controls));
                break;
            }
            default: {
                MainActivity activity = this.activity;
                // Any code without its own case lands here. A click flips expanded, and
                // updateExpansion applies the new value.
                activity.expanded = !activity.expanded;
                activity.updateExpansion();
            }
        }
    }
}
