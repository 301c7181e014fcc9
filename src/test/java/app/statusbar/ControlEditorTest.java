package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.MainActivity;
import com.xtjm.fusionstatusbar.ExampleXposedInterface;
import com.xtjm.fusionstatusbar.FusionModuleTest;
import com.xtjm.fusionstatusbar.MainActivityTest;

import h1.AckSender;

import com.android.systemui.shared.plugins.PluginInstance;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import miui.systemui.controlcenter.qs.tileview.QSTileItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

/** The control-center editor (S1, S13-S17, S20): its canvas, modes, undo/redo, the live preview with import, a restore, drafts and the apply status. */
@RunWith(RobolectricTestRunner.class)
public class ControlEditorTest {
    private static MainActivity start() throws InterruptedException {
        return com.xtjm.fusionstatusbar.MainActivityTest.start();
    }

    /** Adds the catalog's tile key with the editor's "add" button and its picker (a key row shows its key as icon). */
    private static void add(MainActivity activity, String key) {
        new ActionClickListener(activity, 14).onClick(null);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        ViewGroup row = (ViewGroup) ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter().getView(2, null, null);
        assertNotNull(((android.widget.ImageView) row.getChildAt(0)).getDrawable());
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf(activity.getTileLabel(key)));
    }

    private static Preset item(StatusState canvas, String key) {
        for (int i = 0; i < canvas.getChildCount(); i++) {
            View child = canvas.getChildAt(i);
            if (child instanceof Preset && ((Preset) child).entry.key.equals(key)) return (Preset) child;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The canvas shows a card per tile added from the picker's catalog; a click opens the overlay,
     * whose lock keeps the tile until unlocked, whose hide hides it and whose remove button takes
     * it out; a long press drags a tile to another cell.
     */
    @Test
    public void theCanvasShowsTheLayoutAndItsOverlayAndDragEditIt() throws Exception {
        MainActivity activity = start();
        add(activity, "wifi");
        add(activity, "bt");
        StatusState canvas = activity.statusState;
        List<TileSpec> tiles = activity.getLayoutPlanner().pageLayout(activity.isLandscapeLayout()).tiles;
        for (TileSpec tile : tiles) {
            assertTrue(item(canvas, tile.key).getChildAt(0) instanceof ControlCardView);
        }
        assertEquals(tiles.size() + 1, canvas.getChildCount());

        activity.selectPage(3);
        ShadowLooper.idleMainLooper();
        Preset bt = item(canvas, "bt");
        float step = canvas.cellSize() + canvas.dp(6);
        int column = bt.entry.column;
        touch(canvas, MotionEvent.ACTION_DOWN, bt.getLeft() + 5, bt.getTop() + 5);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 10, TimeUnit.MILLISECONDS);
        assertEquals(3, canvas.dragState);
        float x = column == 0 ? bt.getLeft() + 5 + step : bt.getLeft() + 5 - step;
        touch(canvas, MotionEvent.ACTION_MOVE, x, bt.getTop() + 5);
        touch(canvas, MotionEvent.ACTION_UP, x, bt.getTop() + 5);
        assertEquals(column == 0 ? 1 : column - 1, activity.findTile("bt").column);

        Preset wifi = item(canvas, "wifi");
        wifi.performClick();
        assertSame(wifi, canvas.preset);
        assertEquals(View.VISIBLE, canvas.overlay.getVisibility());
        canvas.overlay.lockButton.performClick();
        canvas.overlay.removeButton.performClick();
        assertTrue(activity.findTile("wifi").locked);
        canvas.overlay.lockButton.performClick();
        canvas.overlay.hideButton.performClick();
        assertTrue(activity.findTile("wifi").expanded);
        canvas.overlay.removeButton.performClick();
        assertNull(activity.findTile("wifi"));
        assertNull(item(canvas, "wifi"));
        assertEquals(View.GONE, canvas.overlay.getVisibility());
    }

    /** A tile page's card style and corner radius reach the tile's shape and radius, which SystemUI's grid draws. */
    @Test
    public void theTilePagesCardStyleSetsTheTilesShape() throws Exception {
        MainActivity activity = start();
        add(activity, "wifi");
        activity.statusState.select("wifi");
        activity.statusState.overlay.buttons.get(3).performClick();
        List sheets = activity.sheets.backdrop.entries;
        CardStyleView style = (CardStyleView) find((View) ((d0.v_2) ((DialogHolder) sheets.get(sheets.size() - 1)).options.c).captured, view -> view instanceof CardStyleView);
        style.styleButton.choose(CardStyle.CIRCLE.ordinal());
        assertEquals(3, activity.findTile("wifi").height);
        style.styleButton.choose(CardStyle.LARGE.ordinal());
        assertEquals(1, activity.findTile("wifi").height);
        assertEquals(40, activity.findTile("wifi").padding);
    }

    /**
     * Undo and redo (kept by the editor session) change the layout the canvas shows and apply
     * publishes; so does the undo of the full-screen canvas workspace, whose return puts the canvas
     * back on its page. A pairing from a tile's page and the menu's clear are one undo step each.
     */
    @Test
    public void undoAndRedoChangeTheEditedLayout() throws Exception {
        MainActivity activity = start();
        String before = activity.currentSettings().layoutPlan;
        add(activity, "wifi");
        String after = activity.currentSettings().layoutPlan;
        assertNotEquals(before, after);

        new ActionClickListener(activity, 15).onClick(null);
        assertEquals(before, activity.currentSettings().layoutPlan);
        assertNull(item(activity.statusState, "wifi"));
        new ActionClickListener(activity, 16).onClick(null);
        assertEquals(after, activity.currentSettings().layoutPlan);
        assertNotNull(item(activity.statusState, "wifi"));

        Object page = activity.statusState.getParent();
        new ActionClickListener(activity, 13).onClick(null);
        LinearLayout workspace = activity.backNavigator.workspaceRoot;
        ViewGroup actions = (ViewGroup) workspace.getChildAt(workspace.getChildCount() - 1);
        actions.getChildAt(0).performClick();
        assertEquals(before, activity.currentSettings().layoutPlan);
        assertNull(item(activity.statusState, "wifi"));
        actions.getChildAt(1).performClick();
        assertSame(page, activity.statusState.getParent());

        // Pairing from a tile's page and the editor menu's clear are one undo step each.
        add(activity, "wifi");
        add(activity, "bt");
        String unpaired = activity.currentSettings().layoutPlan;
        activity.statusState.select("wifi");
        activity.statusState.overlay.buttons.get(3).performClick();
        List sheets = activity.sheets.backdrop.entries;
        View tilePage = (View) ((d0.v_2) ((DialogHolder) sheets.get(sheets.size() - 1)).options.c).captured;
        String pairWith = activity.getString(R.string.ui_control_page_pair_with_tile);
        find(tilePage, view -> view instanceof android.widget.Button && pairWith.equals(((android.widget.Button) view).getText().toString())).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String paired = activity.currentSettings().layoutPlan;
        assertNull(activity.findTile("bt"));
        new ActionClickListener(activity, 17).onClick(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(activity.findTile("wifi"));
        new ActionClickListener(activity, 15).onClick(null);
        assertEquals(paired, activity.currentSettings().layoutPlan);
        new ActionClickListener(activity, 15).onClick(null);
        assertEquals(unpaired, activity.currentSettings().layoutPlan);
    }

    /**
     * The editor menu's presets: the layout saved under a name comes back on load and apply
     * publishes it; rename, copy and a confirmed delete change the saved list.
     */
    @Test
    public void presetsAreSavedLoadedAndManagedFromTheEditorMenu() throws Exception {
        ConfigSessionManager.instance = null;
        MainActivity activity = start();
        add(activity, "wifi");
        String saved = activity.currentSettings().layoutPlan;
        presets(activity, 0);
        name(activity, "Evening");
        add(activity, "bt");
        await(() -> ControlUtils.loadConfig(activity).blurSettings.layoutPlan.contains("\"bt\""));
        manage(activity, 0, 0);
        assertEquals(saved, activity.currentSettings().layoutPlan);
        new ActionClickListener(activity, 9).onClick(null);
        await(() -> !ControlUtils.loadConfig(activity).blurSettings.layoutPlan.contains("\"bt\""));

        manage(activity, 0, 1);
        name(activity, "Night");
        manage(activity, 0, 2);
        name(activity, "Copy");
        manage(activity, 0, 3);
        List confirms = activity.presetDialog.composeDialog.entries;
        assertTrue((Boolean) ((DialogHolder) confirms.get(confirms.size() - 1)).onChange.a());
        await(() -> !activity.presetDialog.busy);
        List<PresetItem> left = activity.presetDialog.contextHelper.loadItems();
        assertEquals(1, left.size());
        assertEquals("Copy", left.get(0).title);
    }

    /** Picks entry (0 save current, 1 manage) of the editor menu's preset dialog. */
    private static void presets(MainActivity activity, int entry) throws InterruptedException {
        new ActionClickListener(activity, 17).onClick(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        await(() -> !activity.presetDialog.busy);
    }

    /** Picks action (0 load, 1 rename, 2 copy, 3 delete) for the saved preset at index. */
    private static void manage(MainActivity activity, int index, int action) throws InterruptedException {
        presets(activity, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
    }

    /** Enters name in the shown name dialog and waits for the preset write. */
    private static void name(MainActivity activity, String name) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !activity.presetDialog.busy);
    }

    /**
     * Reload asks SystemUI for a capture and polls the provider for it: a ready capture without
     * its PNG shows the failure and the delivered PNG shows in the tile section's panel (import of
     * a capture: importOfANativePanelTakesItsTilesInCapturedOrder).
     */
    @Test
    public void reloadShowsTheDeliveredCaptureOrItsFailure() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MainActivity activity = start();
        SessionController panel = activity.previewPanel;
        assertSame(panel, activity.session);
        assertSame(activity.tileSection, panel.getParent());

        new ActionClickListener(activity, 6).onClick(null);
        await(() -> activity.timerDuration > 0);
        ContentResolver resolver = activity.getContentResolver();
        Bundle capture = new Bundle();
        capture.putLong("preview_ready_generation", activity.timerDuration);
        capture.putString("preview_tile_catalog", "{\"version\":3,\"bounds\":\"v2|0|0|0|0|0|0|0,0,100,100,wifi|110,0,100,100,bt\"}");
        resolver.call(ConfigProvider.PREVIEW_URI, "control_center_preview_catalog", null, capture);
        String failed = activity.getString(R.string.editor_preview_failed);
        await(() -> failed.equals(activity.statusLabel.getText().toString()));
        // SystemUI's PNG, served in place of the provider's file: Robolectric cannot close a
        // provider's ParcelFileDescriptor on Java 17 unless java.io is opened to it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(resolver).registerInputStreamSupplier(ConfigProvider.PREVIEW_URI, () -> new ByteArrayInputStream(png.toByteArray()));
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(8, panel.imageWidth);
        assertEquals(activity.getString(R.string.editor_preview_ready), activity.statusLabel.getText().toString());
    }

    /** The first view under view, itself included, that match accepts. */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The appearance sheet's blur and corner radius come back after a restart; a group added with
     * two of the catalog's tiles as members is one undo step, which leaves the edit before it.
     */
    @Test
    public void appearanceIsKeptOverARestartAndAGroupIsOneUndoStep() throws Exception {
        // A fresh process: the session singleton of an earlier test writes to that test's app.
        ConfigSessionManager.instance = null;
        MainActivity first = start();
        new TileStateSetter(first.controlHost, first, 3).accept(40);
        new TileStateSetter(first.controlHost, first, 7).accept(64);
        // The follow-system switch keeps them.
        new BooleanSettingConsumer(first.controlHost, first, 0).accept(true);
        await(() -> ControlUtils.loadConfig(first).blurSettings.followSystem);
        // The restart, in a fresh process too.
        ConfigSessionManager.instance = null;
        MainActivity activity = start();
        assertEquals(40, activity.currentSettings().blurRadius);
        assertEquals(64, activity.currentSettings().cornerRadius);

        add(activity, "wifi");
        String before = activity.currentSettings().layoutPlan;
        new ItemActionHandler(activity, new ArrayList(), 0).accept(1);
        ShadowLooper.idleMainLooper();
        // The group's sheet: the rows of the sheet host's last dialog.
        List sheets = activity.sheets.backdrop.entries;
        DialogHolder sheet = (DialogHolder) sheets.get(sheets.size() - 1);
        ControlGroupView group = (ControlGroupView) find((View) ((d0.v_2) sheet.options.c).captured, view -> view instanceof ControlGroupView);
        for (String member : new String[]{"bt", "cell"}) {
            new GroupClickListener(group, 0).onClick(null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(((List) group.callbacks.get()).indexOf(member));
        }
        assertEquals(2, ((TileSpec) group.stateRef.get()).groupData.members.size());
        new ActionClickListener(activity, 15).onClick(null);
        assertEquals(before, activity.currentSettings().layoutPlan);
    }

    /**
     * Across both sides: SystemUI's preview producer captures a shown panel with a grid of 5
     * columns, the app's reload shows that capture and import makes its grid the edited one.
     */
    @Test
    public void importAfterSystemUisCaptureTakesTheCapturedGrid() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MainActivity activity = start();
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        GroupContext grid = new GroupContext(window, 5, 2, 100, 20, 16, BlurSettings.defaults());
        QSTileItemView tile = new QSTileItemView(window, "wifi");
        grid.addView(tile);
        window.setContentView(grid);
        ShadowLooper.idleMainLooper();
        // Panels of earlier tests' windows stay recorded until they are collected.
        ControlCenterHooks.captureTargets.clear();
        ControlCenterHooks.recordCaptureTarget(tile);
        reloadCaptureAndImport(activity);
        assertEquals(5, activity.getLayoutPlanner().pageLayout(activity.isLandscape()).columns);
    }

    /**
     * A native panel whose tile views SystemUI's hooks (the module loaded by the example host)
     * recorded as they attached: import takes its tiles into the layout in their captured order.
     */
    @Test
    public void importOfANativePanelTakesItsTilesInCapturedOrder() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MainActivity activity = start();
        ControlCenterHooks.pluginLoaders.clear();
        ExampleXposedInterface base = FusionModuleTest.loadSystemUi();
        base.invoke(PluginInstance.PluginFactory.class.getDeclaredMethod("getClassLoader"), new PluginInstance.PluginFactory());
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout panel = new LinearLayout(window);
        List<String> specs = Arrays.asList("cell", "wifi", "bt");
        for (String spec : specs) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
            params.rightMargin = 10;
            panel.addView(new QSTileItemView(window, spec), params);
        }
        window.setContentView(panel);
        ShadowLooper.idleMainLooper();
        ControlCenterHooks.captureTargets.clear();
        for (int i = 0; i < panel.getChildCount(); i++) {
            base.invoke(QSTileItemView.class.getDeclaredMethod("onAttachedToWindow"), panel.getChildAt(i));
        }
        reloadCaptureAndImport(activity);
        List<String> keys = new ArrayList<>();
        for (TileSpec tile : activity.getLayoutPlanner().pageLayout(activity.isLandscape()).tiles) {
            keys.add(tile.key);
        }
        assertEquals(specs, keys);
    }

    /** The app's reload, SystemUI's capture of its recorded panel for it, then the app's import. */
    private static void reloadCaptureAndImport(MainActivity activity) throws InterruptedException {
        // The provider's PNG, written by SystemUI and read by the app, kept in place of its file
        // (see reloadShowsTheDeliveredCaptureOrItsFailure).
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(activity.getApplication().getContentResolver()).registerOutputStreamSupplier(ConfigProvider.PREVIEW_URI, () -> png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(ConfigProvider.PREVIEW_URI, () -> new ByteArrayInputStream(png.toByteArray()));

        new ActionClickListener(activity, 6).onClick(null);
        await(() -> activity.timerDuration > 0);
        // What SystemUI's preview observer runs on the app's request (ControlCenterPreviewTest).
        ControlCenterHooks.previewCapturer.refresh(activity.getApplicationContext());
        await(() -> activity.previewPanel.nativeLayout != null);
        new ActionClickListener(activity, 7).onClick(null);
    }

    /** The compact and regular buttons switch the edited grid: the canvas, adds and findTile follow it. */
    @Test
    public void theModeButtonsSwitchTheEditedGrid() throws Exception {
        MainActivity activity = start();
        add(activity, "wifi");
        new ActionClickListener(activity, 12).onClick(null);
        assertNull(item(activity.statusState, "wifi"));
        add(activity, "bt");
        assertNotNull(item(activity.statusState, "bt"));
        new ActionClickListener(activity, 11).onClick(null);
        assertNotNull(item(activity.statusState, "wifi"));
        assertNull(item(activity.statusState, "bt"));
        assertNull(activity.findTile("bt"));
    }

    /** A restore stops and hides the editor while it runs; its end brings the canvas back to edits. */
    @Test
    public void aRestoreStopsTheCanvasUntilItEnds() throws Exception {
        // A fresh process: an earlier test's queued session work went with its main looper.
        ConfigSessionManager.instance = null;
        MainActivity activity = start();
        add(activity, "wifi");
        StatusState canvas = activity.statusState;
        activity.backupController().startRestore(activity.config);
        assertTrue(canvas.stopped);
        assertEquals(View.GONE, activity.editorSection.getVisibility());
        await(() -> !activity.restoreInProgress);
        assertEquals(View.VISIBLE, activity.editorSection.getVisibility());
        item(canvas, "wifi").performClick();
        assertEquals(View.VISIBLE, canvas.overlay.getVisibility());
    }

    /**
     * A pending language change keeps an edit not yet stored through the recreation; an edit is
     * written as the editor's draft when the app is destroyed and comes back, with the restored toast.
     */
    @Test
    public void anEditSurvivesALanguageChangeAndARestart() throws Exception {
        ConfigSessionManager.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = MainActivityTest.ready(controller.get());
        add(activity, "wifi");
        activity.localeIndex = 3;
        activity.applyLocaleChange();
        MainActivity recreated = MainActivityTest.ready(controller.recreate().get());
        assertEquals(3, recreated.localeIndex);
        assertNotNull(recreated.findTile("wifi"));

        add(recreated, "bt");
        String edited = recreated.currentSettings().layoutPlan;
        controller.pause().stop().destroy();
        MainActivity restarted = start();
        assertEquals(edited, restarted.currentSettings().layoutPlan);
        assertEquals(restarted.getString(R.string.editor_draft_restored), ShadowToast.getTextOfLatestToast());
    }

    /** The status follows SystemUI's report for the published revision; without one it times out (Retry stays for the draft). */
    @Test
    public void theStatusFollowsTheReportOrTimesOut() throws Exception {
        ConfigSessionManager.instance = null;
        MainActivity activity = start();
        long before = activity.configRevision;
        add(activity, "wifi");
        await(() -> activity.configRevision != before);
        assertEquals(activity.getString(R.string.editor_saved_waiting), activity.controlStatus.getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.editor_apply_timeout), activity.controlStatus.getText().toString());
        assertEquals(View.GONE, activity.retryButton.getVisibility());

        assertTrue(AckSender.send(activity, activity.configRevision, "control_center", "applied", "ok"));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.editor_applied), activity.controlStatus.getText().toString());
        assertEquals(View.GONE, activity.retryButton.getVisibility());
    }

    /** Retry shows while the editor draft's write fails (its preferences file a directory) and writes it once it can. */
    @Test
    public void retryShowsWhileTheDraftWriteFailsAndWritesIt() throws Exception {
        MainActivity activity = start();
        File prefs = new File(activity.getDataDir(), "shared_prefs/control_center_editor_draft.xml");
        File backup = new File(prefs.getPath() + ".bak");
        for (File dir : new File[]{prefs, backup}) assertTrue(new File(dir, "x").mkdirs());
        add(activity, "wifi");
        await(() -> activity.retryButton.getVisibility() == View.VISIBLE);

        for (File dir : new File[]{prefs, backup}) assertTrue(new File(dir, "x").delete() && dir.delete());
        activity.retryButton.performClick();
        await(() -> activity.retryButton.getVisibility() == View.GONE);
        assertTrue(java.nio.file.Files.readString(prefs.toPath()).contains("wifi"));
    }

    /** Runs the main looper, delayed posts included, until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
