/*
 * Dispatches the main screen's buttons by a fixed action number given at construction, each case
 * working on the shared MainActivity. The cases open document pickers for backup import and
 * export, start clipboard import on a background executor, show confirmation dialogs and menus,
 * open external pages, start a preview or import a native layout, re-run config sync, and publish
 * the edited config. Others switch between the primary and secondary editor pages, redo an edit,
 * or move the editor into a full-screen workspace. Most cases first check guards such as
 * editLocked, busy or a null controller and return quietly when one fails.
 */
package app.hook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import app.statusbar.work.GestureHost;
import app.statusbar.work.LauncherTask;
import util.ColorUtils;
import pages.PageStore;
import gridlayout.LayoutGeometry;
import session.SessionHolder;
import storage.AtomicFileWriter;
import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick, and any value above 18 falls through to the details
     * toggle.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MainActivity main = activity;
                SessionHolder sessionHolder = main.getSessionHolder();
                Object[] arg;
                arg = new Object[0];
                // The title is read through the session holder's host and not through the activity
                // field, and the section binder receives the same holder.
                sessionHolder.showSection(StatusBarUtils.getModuleString((MainActivity) sessionHolder.host, R.string.ui_control_settings_icon_visibility_title, arg), new SettingsSectionBinder(1, sessionHolder));
                return;
            case 1:
                EditorSaver imp = activity.getEditorSaver();
                // Every backup action checks checkReady first and does nothing when it returns
                // false.
                if (!imp.checkReady()) {
                    return;
                }
                // The picker type is all files, but the MIME_TYPES extra narrows what it offers to
                // JSON and plain text.
                Intent importIntent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*").putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/json", "text/plain"});
                try {
                    // The picked document comes back through the activity's result callback under
                    // this request code.
                    imp.activity.startActivityForResult(importIntent, 7102);
                    return;
                } catch (ActivityNotFoundException | SecurityException ex) {
                    imp.showMessage(R.string.backup_picker_unavailable);
                    return;
                }
            case 2:
                EditorSaver clipboardImporter = activity.getEditorSaver();
                if (clipboardImporter.checkReady()) {
                    // importPending is set before the background task is queued on the shared
                    // executor.
                    clipboardImporter.importPending = true;
                    EditorSaver.executor.execute(new BackupTask(clipboardImporter, 0));
                    return;
                }
                return;
            case 3:
                MainActivity main2 = activity;
                // The restart task is only created here, and ConditionTask receives it along with
                // a button labelled with the same text.
                LauncherTask restartDesktop = new LauncherTask(main2, 2);
                Button restartLabel = new Button(main2);
                restartLabel.setText(R.string.restart_desktop);
                main2.getConfirmDialog().show(main2.getString(R.string.restart_desktop), main2.getString(R.string.restart_desktop_confirmation), main2.getString(R.string.restart_desktop_confirm), new ConditionTask(main2, restartLabel, restartDesktop, 2));
                return;
            case 4:
                MainActivity mainAbout = activity;
                try {
                    // Only ActivityNotFoundException is caught, meaning no app can view the link,
                    // and a short toast is shown then.
                    mainAbout.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/exampledev/FusionStatusBar")));
                    return;
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mainAbout, R.string.about_link_unavailable, 0).show();
                    return;
                }
            case 5:
                MainActivity mainAbout2 = activity;
                try {
                    mainAbout2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/compose-miuix-ui/miuix")));
                    return;
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mainAbout2, R.string.about_link_unavailable, 0).show();
                    return;
                }
            case 6:
                EditorSaver exp = activity.getEditorSaver();
                if (!exp.checkReady()) {
                    return;
                }
                // The title extra is only the suggested filename, and the user may change it in
                // the picker.
                Intent exportIntent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("application/json").putExtra("android.intent.extra.TITLE", "fusion-statusbar-config.json");
                try {
                    exp.activity.startActivityForResult(exportIntent, 7101);
                    return;
                } catch (ActivityNotFoundException | SecurityException ex) {
                    exp.showMessage(R.string.backup_picker_unavailable);
                    return;
                }
            case 7:
                MainActivity previewMain = activity;
                // A preview needs a config that has been applied at least once.
                if (previewMain.appliedState == null) {
                    Toast.makeText(previewMain, previewMain.getString(R.string.ui_main_a98663f918), 0).show();
                    return;
                }
                // A queued refresh and any running panel work are cancelled before a new preview
                // starts.
                previewMain.mainHandler.removeCallbacks(previewMain.refreshRunnable);
                PreviewPanel panel = previewMain.previewPanel;
                if (panel != null) {
                    panel.cancel();
                }
                previewMain.previewState.reset();
                PreviewState previewState = previewMain.previewState;
                PreviewResultHandler previewResult = new PreviewResultHandler(previewMain);
                long requestId;
                // The generation is bumped and lastResult cleared under the preview lock, and a
                // closed preview state makes the click do nothing. Example: generation 4 gives
                // requestId 5, which travels with the new request.
                synchronized (previewState) {
                    if (previewState.closed) {
                        return;
                    }
                    requestId = previewState.generation + 1;
                    previewState.generation = requestId;
                    previewState.lastResult = null;
                }
                // The request is submitted outside the lock
                previewState.submit(new PreviewRequest(previewState, requestId, previewResult));
                return;
            case 8:
                MainActivity previewMain2 = activity;
                PreviewPanel panel2 = previewMain2.previewPanel;
                // Import needs a panel whose snapshot exists and has items.
                if (panel2 == null || panel2.layoutSnapshot == null || panel2.layoutSnapshot.items.isEmpty()) {
                    Toast.makeText(previewMain2, previewMain2.getString(R.string.ui_main_c0b7548660), 0).show();
                    return;
                }
                ArrayList merged = new ArrayList(previewMain2.previewPanel.primaryItems());
                merged.addAll(previewMain2.previewPanel.secondaryItems());
                // The snapshot can still be imported with no primary or secondary items, provided
                // its source is not null.
                if (merged.isEmpty() && previewMain2.previewPanel.layoutSnapshot.source == null) {
                    Toast.makeText(previewMain2, previewMain2.getString(R.string.ui_main_a773c162e2), 0).show();
                    return;
                }
                try {
                    // The import takes the current column count of the day or night geometry and
                    // the screen density, and returns the geometry with a spacing value.
                    AtomicFileWriter imported = AtomicFileWriter.importLayout(previewMain2.previewPanel.layoutSnapshot, previewMain2.getLayoutStore().geometryFor(previewMain2.isNightMode()).columns, previewMain2.getResources().getDisplayMetrics().density);
                    int importedSpacing = imported.spacing;
                    LayoutGeometry geometry = (LayoutGeometry) imported.value;
                    previewMain2.applyImportedLayout(previewMain2.getLayoutStore().withGeometry(previewMain2.isNightMode(), geometry), importedSpacing);
                    AppLog.logInfo("control-center imported geometry columns=" + geometry.columns + " spacingDp=" + importedSpacing + " items=" + geometry.items.size());
                } catch (IllegalArgumentException ex) {
                    AppLog.logErrorWith("FusionStatusBar", "Native layout import rejected", ex);
                    Toast.makeText(previewMain2, previewMain2.getString(R.string.ui_main_be36c07ac8), 0).show();
                    return;
                }
                Toast.makeText(previewMain2, previewMain2.getString(R.string.ui_main_4650ff1bf5), 0).show();
                return;
            case 9:
                SyncNotifyRelay syncStart = activity.applyStatus.relay;
                // Under the relay's lock, a stopped relay or one without a target is left alone,
                // and otherwise its attempt count is reset before start.
                synchronized (syncStart) {
                    if (syncStart.stopped || syncStart.target == null) {
                        return;
                    }
                    syncStart.attempts = 0;
                    syncStart.start();
                    return;
                }
            case 10:
                MainActivity main3 = activity;
                // Applying is refused while a previous apply is busy or editing is locked.
                if (main3.busy || main3.editLocked) {
                    return;
                }
                PageController pageController = main3.pageController;
                // With no pending edits, a last status of timeout, failure or degraded re-applies
                // the config already applied, and any other status only shows a toast.
                if (pageController == null || !((AppConfig) pageController.editor).hasChanges()) {
                    int r = main3.applyStatus.messageRes;
                    if (r == R.string.editor_apply_timeout || r == R.string.editor_apply_failed || r == R.string.editor_degraded) {
                        main3.applyConfig(main3.appliedState.config);
                        return;
                    } else {
                        Toast.makeText(main3, main3.getString(R.string.ui_main_abdc9f414f), 0).show();
                        return;
                    }
                }
                RenderConfig config = main3.getRenderConfig();
                PageStore layout = PageStore.parse(config.pageData);
                // Any invalid item on either page blocks publishing and shows a long toast.
                if (layout != null && (!((LayoutGeometry) layout.primary).invalidItems().isEmpty() || !((LayoutGeometry) layout.secondary).invalidItems().isEmpty())) {
                    Toast.makeText(main3, main3.getString(R.string.ui_main_2226343fe1), 1).show();
                    return;
                }
                if (layout != null) {
                    boolean nightMode = main3.isNightMode();
                    // The pages are re-encoded with a canvas tag picked by night mode, 3 at night
                    // and 2 by day. When the page data does not parse, the config is applied
                    // unchanged.
                    int canvasDp = nightMode ? 3 : 2;
                    PageStore published = new PageStore((LayoutGeometry) layout.primary, (LayoutGeometry) layout.secondary, canvasDp);
                    config = config.withPages(published.encode());
                    AppLog.logInfo("control-center publish canvas=" + ColorUtils.canvasName(canvasDp) + " columns=" + published.geometryOf(published.pageFor(false)).columns + " items=" + published.geometryOf(published.pageFor(false)).items.size());
                }
                main3.getString(R.string.ui_main_e5ace70d77);
                main3.applyConfig(config);
                return;
            case 11:
                MainActivity main4 = activity;
                PageController appearanceController = main4.pageController;
                if (appearanceController != null) {
                    // Nothing happens until a page controller exists.
                    String title = PageController.resolveString(main4, R.string.ui_control_page_appearance_title);
                    AppearanceAction listener = new AppearanceAction(0, appearanceController, main4);
                    GestureHost page = new GestureHost(10, listener);
                    main4.openPage(title, page);
                    return;
                }
                return;
            case 12:
                MainActivity main5 = activity;
                if (!main5.editLocked) {
                    EditorCanvasView canvasView = main5.editorView;
                    if (canvasView != null) {
                        // Any drag or gesture in progress on the canvas is ended before the page
                        // switch.
                        canvasView.endInteraction();
                    }
                    AppConfig previewConfig = (AppConfig) main5.pageController.editor;
                    // Selection is cleared and listeners notified only when the mode actually
                    // changes, while the editor is refreshed in every case.
                    if (previewConfig.secondaryMode) {
                        previewConfig.secondaryMode = false;
                        previewConfig.selection = "";
                        previewConfig.notifyChanged();
                    }
                    main5.refreshEditor();
                    return;
                }
                return;
            case 13:
                MainActivity main6 = activity;
                if (!main6.editLocked) {
                    EditorCanvasView canvasView2 = main6.editorView;
                    if (canvasView2 != null) {
                        canvasView2.endInteraction();
                    }
                    AppConfig previewConfig2 = (AppConfig) main6.pageController.editor;
                    if (!previewConfig2.secondaryMode) {
                        // Mirror of the primary-page case: switches to the secondary page,
                        // clearing the selection only on a real change.
                        previewConfig2.secondaryMode = true;
                        previewConfig2.selection = "";
                        previewConfig2.notifyChanged();
                    }
                    main6.refreshEditor();
                    return;
                }
                return;
            case 14:
                MainActivity workspaceMain = activity;
                if (workspaceMain.workspace == null) {
                    // The workspace tracer is created lazily on the first click and then reused.
                    workspaceMain.workspace = new FrameTracer(workspaceMain, workspaceMain.editorView);
                }
                FrameTracer tracer = workspaceMain.workspace;
                String title2 = workspaceMain.getString(workspaceMain.isNightMode() ? R.string.ui_main_2132740e22 : R.string.ui_main_abb84a8cf5);
                LauncherTask exitDesktopEdit = new LauncherTask(workspaceMain, 5);
                EditorCanvasView editor = tracer.editorView;
                Activity act = tracer.activity;
                // Move the editor out of its parent into a full-screen workspace, remembering the window state
                if (tracer.container == null && (editor.getParent() instanceof ViewGroup)) {
                    tracer.setupStartedAt = SystemClock.uptimeMillis();
                    editor.endInteraction();
                    ViewGroup parent = (ViewGroup) editor.getParent();
                    // The parent, index and layout params are saved so the editor's original
                    // position can be recovered later.
                    tracer.originalParent = parent;
                    tracer.originalIndex = parent.indexOfChild(editor);
                    tracer.originalLayoutParams = editor.getLayoutParams();
                    ViewGroup root = (ViewGroup) act.findViewById(android.R.id.content);
                    tracer.contentRoot = root;
                    Window window = act.getWindow();
                    // Window background, bar colours, system UI visibility and the wallpaper flag
                    // are saved before any of them is changed below.
                    tracer.originalBackground = window.getDecorView().getBackground();
                    tracer.originalStatusBarColor = window.getStatusBarColor();
                    tracer.originalNavigationBarColor = window.getNavigationBarColor();
                    tracer.originalSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
                    tracer.showedWallpaper = (window.getAttributes().flags & 1048576) != 0;
                    int ci = 0;
                    // Each child of the content root is recorded with its visibility and set to
                    // GONE before removeAllViews, since once removed the children can no longer be
                    // listed from the root.
                    while (ci < tracer.contentRoot.getChildCount()) {
                        View child = tracer.contentRoot.getChildAt(ci);
                        tracer.hiddenViews.add(child);
                        tracer.hiddenVisibilities.add(Integer.valueOf(child.getVisibility()));
                        child.setVisibility(8);
                        ci++;
                    }
                    tracer.contentRoot.removeAllViews();
                    // The editor must be detached first because an Android view can have only one
                    // parent.
                    tracer.originalParent.removeView(editor);
                    LinearLayout canvas = new LinearLayout(act);
                    tracer.container = canvas;
                    canvas.setOrientation(1);
                    // Padding is 16 dp at the sides and 12 dp at top and bottom, converted to
                    // pixels by the tracer.
                    int edge = tracer.dp(16);
                    int ve = tracer.dp(12);
                    tracer.container.setPadding(edge, ve, edge, ve);
                    tracer.container.setOnApplyWindowInsetsListener(new WorkspaceInsetsListener(tracer));
                    tracer.container.setBackgroundResource(R.drawable.control_center_canvas_background);
                    tracer.container.setContentDescription(StatusBarUtils.getModuleString(act, R.string.ui_control_workspace_canvas));
                    TextView workspaceHeader = new TextView(act);
                    workspaceHeader.setText(title2);
                    workspaceHeader.setTextSize(20.0f);
                    workspaceHeader.setTextColor(-1);
                    workspaceHeader.setPadding(0, 0, 0, tracer.dp(16));
                    tracer.container.addView(workspaceHeader, new LinearLayout.LayoutParams(-1, -2));
                    ScrollView verticalScrollView = new ScrollView(act);
                    verticalScrollView.setClipToPadding(false);
                    verticalScrollView.setClipChildren(false);
                    ScrollableRow horizontalRow = new ScrollableRow(act, editor, new EditorCallback(editor, 1));
                    verticalScrollView.addView(horizontalRow, new FrameLayout.LayoutParams(-1, -2));
                    // A height of 0 with weight 1 lets the scroll area fill whatever space the
                    // header and action row leave.
                    tracer.container.addView(verticalScrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    LinearLayout workspaceActions = new LinearLayout(act);
                    // The action row gets two buttons: one runs the launcher task built above, the
                    // other returns to settings.
                    tracer.addAction(workspaceActions, StatusBarUtils.getModuleString(act, R.string.ui_control_workspace_undo), exitDesktopEdit);
                    tracer.addAction(workspaceActions, StatusBarUtils.getModuleString(act, R.string.ui_control_workspace_return_settings), new androidx.lifecycle.y_2(10, tracer));
                    tracer.container.addView(workspaceActions, new LinearLayout.LayoutParams(-1, -2));
                    root.addView(tracer.container, new ViewGroup.LayoutParams(-1, -1));
                    tracer.container.requestApplyInsets();
                    int canvasColor = FrameTracer.CANVAS_COLOR;
                    // Window background and both system bars are painted the canvas colour, and
                    // the wallpaper flag is cleared so the wallpaper does not show behind it.
                    window.setBackgroundDrawable(new ColorDrawable(canvasColor));
                    window.clearFlags(1048576);
                    window.setStatusBarColor(canvasColor);
                    window.setNavigationBarColor(canvasColor);
                    // The new visibility is the saved value with some bits masked out, so the
                    // saved original is left as it was.
                    window.getDecorView().setSystemUiVisibility(tracer.originalSystemUiVisibility & -8209);
                    // Back gestures in the workspace are routed to the tracer's callback.
                    act.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, tracer.backCallback);
                    tracer.logStep("setup");
                    tracer.treeObserver = tracer.container.getViewTreeObserver();
                    tracer.preDrawListener = new PreDrawDispatcher(2, tracer);
                    // The tree observer is stored alongside the pre-draw listener it was added to.
                    tracer.treeObserver.addOnPreDrawListener(tracer.preDrawListener);
                }
                // Runs on every click, whether setup ran this time or not.
                workspaceMain.workspace.bind(workspaceMain.getRenderConfig().workspaceItems);
                return;
            case 15:
                activity.confirmResetSettings();
                return;
            case 16:
                activity.confirmResetLayout();
                return;
            case 17:
                MainActivity mainExport = activity;
                if (!mainExport.editLocked) {
                    AppConfig configEditor = (AppConfig) mainExport.pageController.editor;
                    ArrayDeque<EditorSnapshot> future = configEditor.redoStack;
                    if (future.isEmpty()) {
                        Toast.makeText(mainExport, R.string.editor_nothing_to_redo, 0).show();
                        return;
                    } else {
                        // The current state is pushed onto the undo stack before the redo snapshot
                        // is restored, so an undo can come back to it.
                        configEditor.undoStack.push(configEditor.snapshot());
                        EditorSnapshot restored = future.pop();
                        // State, page mode and selection are all restored from the snapshot
                        // together.
                        configEditor.state = restored.state;
                        configEditor.secondaryMode = restored.secondaryMode;
                        configEditor.selection = restored.selection;
                        configEditor.notifyChanged();
                        mainExport.refreshEditor();
                        return;
                    }
                }
                return;
            case 18:
                MainActivity sortMain = activity;
                // Labels and icons line up by index, so the two arrays must keep the same order
                // and length.
                String[] sortLabels = {sortMain.getString(R.string.ui_main_7f859d93c4), sortMain.getString(R.string.ui_main_9806241d7d), sortMain.getString(R.string.ui_main_f0b955a680), sortMain.getString(R.string.editor_layout_presets)};
                int[] sortIcons = {R.drawable.cc_preview_settings, android.R.drawable.ic_menu_delete, android.R.drawable.ic_menu_revert, android.R.drawable.ic_menu_save};
                MenuIconBinder sortSelection = new MenuIconBinder(sortMain, sortIcons, 1);
                MenuSelectionListener sortCancel = new MenuSelectionListener(sortMain, 2);
                sortMain.showMenu(sortMain.getString(R.string.ui_main_77836d3a99), sortLabels, sortSelection, sortCancel);
                return;
            default:
                MainActivity detailsMain = activity;
                // Each click flips the details flag and redraws the details area.
                detailsMain.detailsExpanded = !detailsMain.detailsExpanded;
                detailsMain.updateDetails();
                return;
        }
    }
}
