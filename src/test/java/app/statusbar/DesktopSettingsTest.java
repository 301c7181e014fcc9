package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The desktop page (S2–S4): hidden icons, gesture actions, back-gesture look and thresholds. */
@RunWith(RobolectricTestRunner.class)
public class DesktopSettingsTest {
    private Context app;
    private AppListViewModel model;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        model = new AppListViewModel(Robolectric.buildActivity(b.j_2.class).setup().get());
    }

    private void submitThreshold(PanelSection screen, String text) {
        model.openThresholdEditor(screen);
        model.isSystemDelay.setValue(false);
        model.thresholdInput.setValue(text);
        model.setThresholdInvalid(false);
        model.submit(screen);
    }

    @Test
    public void thresholdsAndGestureAreCheckedThenSavedAndPublishedToTheLauncher() {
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
        assertEquals(DesktopConfig.defaultConfig(), DesktopConfig.load(app));

        model.setDraft(model.getDraft().withGestureTarget(10, "org.sample.notes", "Notes"));
        model.submit(PanelSection.EDITOR);
        DesktopConfig saved = DesktopConfig.load(app);
        assertEquals(48, saved.cyreBexDistanceDp);
        assertEquals(800, saved.cyreBexDelayMs);
        assertEquals(8, saved.getGestureAction(10));
        assertEquals("org.sample.notes", saved.getGestureTarget(10));
        Intent published = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.miui.home".equals(intent.getPackage())) {
                published = intent;
            }
        }
        assertEquals(saved, DesktopConfig.fromBundle(published.getExtras()));
    }

    @Test
    public void hiddenAppsKeepOnlyValidPackageNames() {
        model.hiddenPackages.setValue(new HashSet<>(Arrays.asList("com.example.mail", "nodot", "a..b", "org.sample.notes", "com.bad-name.app")));
        model.submit(PanelSection.HIDDEN);
        assertEquals(new TreeSet<>(Arrays.asList("com.example.mail", "org.sample.notes")), DesktopConfig.load(app).hiddenPackages);

        List<String> many = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            many.add("com.example.app" + i);
        }
        assertEquals(512, new DesktopConfig(true, new HashSet<>(many), null, null, null, null, 0, 0, -1, 0, 500).hiddenPackages.size());
    }

    @Test
    public void aBackColourIsParsedAndGivesTheDefaultStyleAVisibleOne() {
        model.openColorEditor(PanelSection.BACK_ARROW);
        model.colorHexInput.setValue("#GG0000");
        model.submit(PanelSection.BACK_ARROW);
        assertEquals(Boolean.TRUE, model.colorInvalid.getValue());
        model.colorHexInput.setValue("#FF112233");
        model.submit(PanelSection.BACK_ARROW);
        DesktopConfig saved = DesktopConfig.load(app);
        assertEquals(0xFF112233, saved.backGestureArrowColor);
        assertEquals(1, saved.backGestureStyle);
        assertEquals(DesktopConfig.defaultBackgroundColor(0), saved.backGestureBackgroundColor);
    }

    @Test
    public void actionIdsTargetsAndTogglesAreCheckedPerSlot() {
        DesktopConfig c = DesktopConfig.defaultConfig();
        assertEquals(0, c.withGestureAction(0, 11).getGestureAction(0));
        assertEquals(26, c.withGestureAction(0, 26).getGestureAction(0));
        DesktopConfig activity = c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|com.example.app.Main$Inner", null);
        assertTrue(activity.isGestureConfigured(1));
        assertEquals("com.example.app", activity.getGestureTargetPackage(1));
        assertEquals(0, c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|Main Activity", null).getGestureAction(1));
        assertEquals(0, c.withGestureAction(1, 20).withGestureTarget(1, "|Main", null).getGestureAction(1));
        assertFalse(c.withGestureAction(1, 20).withGestureTarget(1, "com.example.app|", null).isGestureConfigured(1));
        assertEquals(0, c.withGestureAction(2, 8).withGestureTarget(2, "nodot", null).getGestureAction(2));
        assertFalse(c.withGestureAction(3, 9).isGestureConfigured(3));
        assertEquals(1, c.withGestureAction(4, 10).withGestureToggle(4, 13).getGestureToggle(4));
        assertEquals(12, c.withGestureAction(4, 10).withGestureToggle(4, 12).getGestureToggle(4));
        assertNull(activity.withGestureAction(1, 8).getGestureTarget(1));
        assertEquals(activity, activity.withGestureAction(1, 20));
        assertEquals(0, c.getGestureAction(11));
    }

    @Test
    public void backHoldDistanceIsOffOr16To240AndDelayIs200To3000() {
        DesktopConfig c = DesktopConfig.defaultConfig();
        assertEquals(16, c.withDelays(5, 0).cyreBexDistanceDp);
        assertEquals(200, c.withDelays(5, 0).cyreBexDelayMs);
        assertEquals(240, c.withDelays(300, 5000).cyreBexDistanceDp);
        assertEquals(3000, c.withDelays(300, 5000).cyreBexDelayMs);
        assertEquals(0, c.withDelays(-3, 800).cyreBexDistanceDp);
    }

    @Test
    public void gestureBroadcastsAreBuiltOnlyForRunnableActions() {
        DesktopActionBridge.attachBridgeToken(app, new android.os.Bundle());
        assertNull(ControlUtils.buildGestureIntent(app, 1, null, 1));
        assertNull(ControlUtils.buildGestureIntent(app, 10, null, 13));
        assertNull(ControlUtils.buildGestureIntent(app, 8, "nodot", 1));
        Intent intent = ControlUtils.buildGestureIntent(app, 8, "org.sample.notes", 1);
        assertEquals("com.android.systemui", intent.getPackage());
        assertEquals(DesktopActionBridge.signAction(app, 8, "org.sample.notes", 1, intent.getLongExtra("desktop_action_timestamp", 0L),
                intent.getStringExtra("desktop_action_nonce")), intent.getStringExtra("desktop_action_signature"));
    }

    @Test
    public void aConfigSurvivesItsBundleAndOldStoredActionsAreMapped() {
        DesktopConfig config = new DesktopConfig(true, new HashSet<>(Arrays.asList("com.example.mail")), new int[]{2, 20, 10}, new String[]{null, "com.example.app|com.example.app.Main"},
                new String[]{null, "Main"}, new int[]{1, 1, 7}, 3, 0x80112233, -1, 48, 900);
        assertEquals(config, DesktopConfig.fromBundle(config.toBundle()));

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
