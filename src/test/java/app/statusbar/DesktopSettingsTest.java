/*
 * Robolectric tests drive the desktop settings page through AppListViewModel and check what
 * DesktopConfig stores and what is broadcast to the launcher package. Most tests use the model
 * built in setUp: they set its input states, call submit for a PanelSection, and read
 * DesktopConfig.load(app) back. One test starts MainActivity instead and invokes the handlers that
 * the page's composition remembers, found by searching its slot tree after a recompose. The
 * remaining tests call DesktopConfig, DesktopActionBridge and ControlUtils directly for slot
 * validation, intent signing, bundle round trips and the mapping of old stored action ids.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The desktop page (S2–S4): hidden icons, gesture actions, back-gesture look and thresholds. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSettingsTest {
    private Context app;
    private AppListViewModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Builds a new model over a freshly set-up b.j_2 activity before each test, so no draft or
        // input state carries over between tests.
        model = new AppListViewModel(Robolectric.buildActivity(b.j_2.class).setup().get());
    }

    private void submitThreshold(PanelSection screen, String text) {
        model.openThresholdEditor(screen);
        // Clearing the system-delay choice makes submit read the typed text; with it set, the
        // distance is stored as 0, as the last test below checks.
        model.isSystemDelay.setValue(false);
        model.thresholdInput.setValue(text);
        // Clears the flag left by an earlier submit, so thresholdInvalid read after this call
        // reflects only this input.
        model.setThresholdInvalid(false);
        model.submit(screen);
    }

    /**
     * Registers a fake enabled package with Robolectric's package manager. With a non-null
     * activity it adds one exported activity sharing the package's ApplicationInfo; with null the
     * package has no activities.
     */
    private static void install(String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        if (activity != null) {
            ActivityInfo main = new ActivityInfo();
            main.packageName = packageName;
            main.name = activity;
            main.exported = true;
            main.applicationInfo = info.applicationInfo;
            info.activities = new ActivityInfo[]{main};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The first value of a type that the composition in view remembers and that passes test, read
     * after a recomposition (states here send no change notices): the handlers the page's
     * composables hand their controls.
     */
    private static <T> T remembered(z1.g1_2 view, Class<T> type, Predicate<T> test) {
        ShadowLooper.idleMainLooper();
        // Idling runs posted work first, then the explicit recompose brings remembered values up
        // to date, since these states do not trigger recomposition themselves.
        view.composition.recompose();
        T found = find(view.composition.root(), type, test);
        assertTrue(type.getSimpleName() + " composed", found != null);
        return found;
    }

    /**
     * Searches depth first: the group's own slots in order, then each child group in order.
     * Returns the first slot that is of the type and passes the test, or null.
     */
    private static <T> T find(l0.t_2.Group group, Class<T> type, Predicate<T> test) {
        for (Object slot : group.slots) {
            if (type.isInstance(slot) && test.test(type.cast(slot))) return type.cast(slot);
        }
        for (l0.t_2.Group child : group.order) {
            T found = find(child, type, test);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * On page 0 the hide-icons switch, the hidden-app picker (with its search field), a gesture
     * mapped to an activity picked from the activity list and a background swatch are saved and
     * published to the launcher; Cancel on the action list goes back to the editor.
     */
    @Test
    public void desktopPageRowsSheetsAndSwatchesSaveTheirSettings() throws Exception {
        // The mail package has no activity; the notes package has the activity that gesture slot 2
        // is later mapped to.
        install("com.example.mail", null);
        install("org.sample.notes", "org.sample.notes.Editor");
        AppListViewModel vm = com.xtjm.fusionstatusbar.MainActivityTest.start().configEditor;
        z1.g1_2 page = vm.hostView;
        z1.g1_2 sheet = vm.previewView;
        // The type-1 handler given true is what the hideIcons assertion at the end depends on.
        remembered(page, DesktopActionHandler.class, h -> h.type == 1).h(true);

        remembered(page, MenuAction.class, m -> m.kind == 9).call();
        remembered(sheet, DesktopActionHandler.class, h -> h.type == 3).h("mail");
        remembered(sheet, HiddenItemUpdater.class, u -> u.item.packageName.equals("com.example.mail")).a();
        remembered(sheet, MenuAction.class, m -> m.kind == 10).call();
        // The search text "mail" typed above is empty again after the kind-10 action, which is why
        // notes can be picked from the unfiltered list next.
        assertEquals("", vm.searchQuery.getValue());
        remembered(sheet, HiddenItemUpdater.class, u -> u.item.packageName.equals("org.sample.notes")).a();
        remembered(sheet, ConditionalAction.class, c -> true).a();

        remembered(page, EditorAction2.class, e -> e.kind == 1 && e.position == 2).a();
        remembered(sheet, MenuAction.class, m -> m.kind == 0).call();
        remembered(sheet, ConditionalAction.class, c -> !c.enabled).a();
        // The disabled conditional action is the Cancel path; it returns to the editor screen
        // without leaving it.
        assertEquals(PanelSection.EDITOR, vm.getScreen());
        remembered(sheet, MenuAction.class, m -> m.kind == 0).call();
        // Action 20 needs an activity target, so the following steps pick the notes package and
        // then its Editor activity. Together these give the stored target
        // "org.sample.notes|org.sample.notes.Editor".
        remembered(sheet, EditorAction.class, e -> e.mode == 0 && e.position == 20).a();
        remembered(sheet, MenuAction.class, m -> m.kind == 3).call();
        remembered(sheet, HiddenItemUpdater.class, u -> u.item.packageName.equals("org.sample.notes")).a();
        remembered(sheet, MenuAction.class, m -> m.kind == 4).call();
        remembered(sheet, EditorSaveTask.class, t -> true).call();
        remembered(sheet, ConditionalAction.class, c -> true).a();

        remembered(page, MenuAction.class, m -> m.kind == 14).call();
        remembered(sheet, EditorAction2.class, e -> e.kind == 0 && e.position == AppListViewModel.BACKGROUND_COLORS[2]).a();
        remembered(sheet, ConditionalAction.class, c -> true).a();

        DesktopConfig saved = DesktopConfig.load(app);
        assertTrue(saved.hideIcons);
        assertEquals(new TreeSet<>(Arrays.asList("com.example.mail", "org.sample.notes")), saved.hiddenPackages);
        assertEquals(20, saved.getGestureAction(2));
        assertEquals("org.sample.notes|org.sample.notes.Editor", saved.getGestureTarget(2));
        assertEquals(AppListViewModel.BACKGROUND_COLORS[2], saved.backGestureBackgroundColor);
        // Keeps the last broadcast addressed to the launcher package, so it is compared with the
        // final saved config and not an earlier one.
        Intent published = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.miui.home".equals(intent.getPackage())) {
                published = intent;
            }
        }
        assertEquals(saved, DesktopConfig.fromBundle(published.getExtras()));
    }

    @Test
    public void thresholdsAndGestureAreCheckedThenSavedAndPublishedToTheLauncher() {
        // 300 is rejected and flags the input; 48 is accepted. Likewise, 150 is rejected for the
        // delay and 800 accepted.
        submitThreshold(PanelSection.BACK_DISTANCE, "300");
        assertEquals(Boolean.TRUE, model.thresholdInvalid.getValue());
        submitThreshold(PanelSection.BACK_DISTANCE, "48");
        submitThreshold(PanelSection.BACK_DELAY, "150");
        assertEquals(Boolean.TRUE, model.thresholdInvalid.getValue());
        submitThreshold(PanelSection.BACK_DELAY, "800");

        model.selectedGesture.h(10);
        model.setDraft(model.getDraft().withGestureAction(10, 8));
        model.submit(PanelSection.EDITOR);
        assertEquals(app.getString(R.string.desktop_gesture_target_required), ShadowToast.getTextOfLatestToast());
        // Threshold submits only change the draft, and the rejected editor submit (action 8 with
        // no target) stores nothing. The stored config is therefore still the default; 48 and 800
        // reach storage only with the next editor submit.
        assertEquals(DesktopConfig.defaultConfig(), DesktopConfig.load(app));

        model.setDraft(model.getDraft().withGestureTarget(10, "org.sample.notes", "Notes"));
        model.submit(PanelSection.EDITOR);
        DesktopConfig saved = DesktopConfig.load(app);
        assertEquals(48, saved.cyreBexDistanceDp);
        assertEquals(800, saved.cyreBexDelayMs);
        assertEquals(8, saved.getGestureAction(10));
        // For action 8 the target is stored as the bare package name; the label "Notes" is not
        // part of it.
        assertEquals("org.sample.notes", saved.getGestureTarget(10));
        Intent published = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.miui.home".equals(intent.getPackage())) {
                published = intent;
            }
        }
        assertEquals(saved, DesktopConfig.fromBundle(published.getExtras()));
        // The system-delay choice stores the distance as 0 (off).
        model.openThresholdEditor(PanelSection.BACK_DISTANCE);
        model.isSystemDelay.setValue(true);
        model.submit(PanelSection.BACK_DISTANCE);
        assertEquals(0, model.getDraft().cyreBexDistanceDp);
    }

    @Test
    public void hiddenAppsKeepOnlyValidPackageNames() {
        model.hiddenPackages.setValue(new HashSet<>(Arrays.asList("com.example.mail", "nodot", "a..b", "org.sample.notes", "com.bad-name.app")));
        // "nodot", "a..b" and "com.bad-name.app" are dropped; only the two well-formed names are
        // stored.
        model.submit(PanelSection.HIDDEN);
        assertEquals(new TreeSet<>(Arrays.asList("com.example.mail", "org.sample.notes")), DesktopConfig.load(app).hiddenPackages);

        List<String> many = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            many.add("com.example.app" + i);
        }
        // 600 distinct names go into the constructor and only 512 are kept.
        assertEquals(512, new DesktopConfig(true, new HashSet<>(many), null, null, null, null, 0, 0, -1, 0, 500).hiddenPackages.size());
    }

    @Test
    public void aBackColourIsParsedAndGivesTheDefaultStyleAVisibleOne() {
        model.openColorEditor(PanelSection.BACK_ARROW);
        model.colorHexInput.setValue("#GG0000");
        model.submit(PanelSection.BACK_ARROW);
        // "GG" is not hex, so the colour is flagged invalid. The next value is read as ARGB
        // 0xFF112233.
        assertEquals(Boolean.TRUE, model.colorInvalid.getValue());
        model.colorHexInput.setValue("#FF112233");
        model.submit(PanelSection.BACK_ARROW);
        DesktopConfig saved = DesktopConfig.load(app);
        assertEquals(0xFF112233, saved.backGestureArrowColor);
        // Saving an arrow colour leaves style 1 stored with the background colour for style 0.
        assertEquals(1, saved.backGestureStyle);
        assertEquals(DesktopConfig.defaultBackgroundColor(0), saved.backGestureBackgroundColor);
    }

    @Test
    public void actionIdsTargetsAndTogglesAreCheckedPerSlot() {
        DesktopConfig c = DesktopConfig.defaultConfig();
        // Id 11 is refused and the slot falls back to 0, while 26 is kept.
        assertEquals(0, c.withGestureAction(0, 11).getGestureAction(0));
        assertEquals(26, c.withGestureAction(0, 26).getGestureAction(0));
        // A target is "package|activity"; a '$' in the class name is accepted, and
        // getGestureTargetPackage returns the part before '|'.
        DesktopConfig activity = c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|com.example.app.Main$Inner", null);
        assertTrue(activity.isGestureConfigured(1));
        assertEquals("com.example.app", activity.getGestureTargetPackage(1));
        // A space in the class or an empty package resets the action to 0. An empty class keeps
        // the action but leaves the slot unconfigured.
        assertEquals(0, c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|Main Activity", null).getGestureAction(1));
        assertEquals(0, c.withGestureAction(1, 20).withGestureTarget(1, "|Main", null).getGestureAction(1));
        assertFalse(c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|", null).isGestureConfigured(1));
        assertEquals(0, c.withGestureAction(2, 8).withGestureTarget(2, "nodot", null).getGestureAction(2));
        assertFalse(c.withGestureAction(3, 9).isGestureConfigured(3));
        // Toggle 13 for action 10 falls back to 1, while 12 is kept.
        assertEquals(1, c.withGestureAction(4, 10).withGestureToggle(4, 13).getGestureToggle(4));
        assertEquals(12, c.withGestureAction(4, 10).withGestureToggle(4, 12).getGestureToggle(4));
        // Changing slot 1 from action 20 to 8 drops its activity target; setting the same action
        // again yields an equal config.
        assertNull(activity.withGestureAction(1, 8).getGestureTarget(1));
        assertEquals(activity, activity.withGestureAction(1, 20));
        assertEquals(0, c.getGestureAction(11));
    }

    @Test
    public void gestureBroadcastsAreBuiltOnlyForRunnableActions() {
        // The bridge token must be attached before any intent can be signed.
        DesktopActionBridge.attachBridgeToken(app, new android.os.Bundle());
        // Action 1, toggle 13 with action 10, and a target without a dot each produce no intent.
        assertNull(ControlUtils.buildGestureIntent(app, 1, null, 1));
        assertNull(ControlUtils.buildGestureIntent(app, 10, null, 13));
        assertNull(ControlUtils.buildGestureIntent(app, 8, "nodot", 1));
        Intent intent = ControlUtils.buildGestureIntent(app, 8, "org.sample.notes", 1);
        assertEquals("com.android.systemui", intent.getPackage());
        // The signature is recomputed from the intent's own timestamp and nonce extras, so it
        // matches only if every signed field is unchanged.
        assertEquals(DesktopActionBridge.signAction(app, 8, "org.sample.notes", 1, intent.getLongExtra("desktop_action_timestamp", 0L),
                intent.getStringExtra("desktop_action_nonce")), intent.getStringExtra("desktop_action_signature"));
    }

    @Test
    public void aConfigSurvivesItsBundleAndOldStoredActionsAreMapped() {
        DesktopConfig config = new DesktopConfig(true, new HashSet<>(Arrays.asList("com.example.mail")), new int[]{2, 20, 10}, new String[]{null, "com.example.app|com.example.app.Main"},
                new String[]{null, "Main"}, new int[]{1, 1, 7}, 3, 0x80112233, -1, 48, 900);
        // Every constructor field, including a translucent ARGB colour and partly null arrays,
        // survives toBundle and fromBundle.
        assertEquals(config, DesktopConfig.fromBundle(config.toBundle()));

        // Old ids in the "desktop_settings_v1" file are mapped on load. Id 3 becomes 8 with target
        // com.android.settings. Id 4 keeps its stored package as target, but without one (slot 2)
        // it becomes 0. Id 1 becomes 2 and id 2 becomes 3.
        SharedPreferences.Editor old = app.getSharedPreferences("desktop_settings_v1", 0).edit();
        old.putInt("gesture_0_action", 3).putInt("gesture_1_action", 4).putString("gesture_1_package", "org.sample.notes");
        old.putInt("gesture_2_action", 4).putInt("gesture_3_action", 1).putInt("gesture_4_action", 2).commit();
        DesktopConfig read = ControlUtils.loadDesktopSettings(app);
        assertEquals(8, read.getGestureAction(0));
        assertEquals("com.android.settings", read.getGestureTarget(0));
        assertEquals("org.sample.notes", read.getGestureTarget(1));
        assertEquals(0, read.getGestureAction(2));
        assertEquals(2, read.getGestureAction(3));
        assertEquals(3, read.getGestureAction(4));
    }
}
