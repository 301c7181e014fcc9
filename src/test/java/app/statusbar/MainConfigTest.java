/*
 * Exercises the main config end to end: an edited NotificationWrapper is saved through a
 * ConfigSessionManager, published to the system UI, and read back from the app's store and on the
 * receiving side. A ContextWrapper that reports the system UI package name plays the receiving
 * host, so RuntimeConfigReceiver and NotificationWrapper.load run in the same test process as that
 * host would. Configs are compared through their Bundle documents. The remaining tests cover token
 * and revision checks, round-tripping, range clamping on read, and JSON parsing of unknown keys
 * and newer schemas.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main config (status bar, clock, telemetry, notification clock, control center): save, publish, read. */
@RunWith(RobolectricTestRunner.class)
public class MainConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only getPackageName is overridden; every other call goes to the application context.
     */
    private final Context systemUi = new ContextWrapper(app) {
        @Override
        public String getPackageName() {
            return "com.android.systemui";
        }
    };

    /** Document of a config as the store writes it, for comparing two configs. */
    static void assertSameDocument(NotificationWrapper expected, NotificationWrapper actual) {
        // Compares key sets first, so a key present on only one side fails on its own, then
        // compares each value with the key as the assertion message.
        Bundle a = expected.toBundle();
        Bundle b = actual.toBundle();
        assertEquals(a.keySet(), b.keySet());
        for (String key : a.keySet()) {
            assertEquals(key, a.get(key), b.get(key));
        }
    }

    static NotificationWrapper edited() {
        // Material and the stroke fields are set after the positional constructor rather than
        // passed to it.
        BlurSettings controls = new BlurSettings(true, "wifi,bt,cell", "cell", 5, 110, 8, 4, 1, "", "", "", "", 80, 90, 70, 11, true, 2, null, true, false);
        controls.material = 2;
        controls.strokeEnabled = true;
        controls.strokeWidth = 3;
        NotificationWrapper base = NotificationWrapper.defaults();
        // Telemetry edits chain in order: slot 1 is enabled, then updated to 2, then the secondary
        // toggle is turned on.
        PuzzleState telemetry = base.telemetry.withSlotEnabled(1, true).updateSlot(1, 2).withSecondaryToggle(true);
        return base.withStatusBarHeight(60).withFirstFlag(true).withThirdFlag(true).withPattern("HH:mm").withSlotPosition(0, 1, 1)
                .withTelemetry(telemetry).withNotificationClockEnabled(true).withBlur(controls).withHideGestureLine(true);
    }

    @Test
    public void anEditSavedThroughASessionIsStoredAndReachesSystemUi() throws Exception {
        // Saving runs on a single background thread while the answer comes through
        // MainThreadExecutor, so the test has to pump the main looper to receive it.
        ConfigSessionManager manager = new ConfigSessionManager(new SystemUiController(app), Executors.newSingleThreadExecutor(new DaemonThreadFactory(3)), new MainThreadExecutor(0));
        AtomicReference<Object> answer = new AtomicReference<>();
        manager.newSession().requestLatest(edited(), answer::set);
        // Polls for up to about five seconds (500 rounds of 10 ms), idling the main looper each
        // round so callbacks posted there can run.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ConfigState state = (ConfigState) answer.get();
        assertTrue(state.enabled);
        // The saved edit is expected to be revision 1, which is why the comparison below adds
        // withRevision(1L) to the edited config.
        assertEquals(1L, state.config.revision);
        NotificationWrapper stored = ControlUtils.loadConfig(app);
        assertSameDocument(edited().withRevision(1L), stored);

        Intent published = null;
        // Keeps the last publish sent to the system UI package, in case more than one was sent.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (ConfigBroadcasts.ACTION_PUBLISH_CONFIG.equals(intent.getAction()) && "com.android.systemui".equals(intent.getPackage())) {
                published = intent;
            }
        }
        assertNotNull(published);
        // Delivers that intent as the system UI host would receive it, then checks that the host's
        // loaded config matches the stored document.
        new RuntimeConfigReceiver(systemUi, "com.android.systemui").onReceive(systemUi, published);
        assertSameDocument(stored, NotificationWrapper.load(systemUi));
    }

    @Test
    public void systemUiDropsPublicationsWithoutTheTokenOrRevision() {
        Bundle token = new Bundle();
        // Only the issued token comes from attachBridgeToken; it is merged into the bundle without
        // a revision, so that case can fail only on the missing revision.
        DesktopActionBridge.attachBridgeToken(app, token);
        Bundle noRevision = edited().toBundle();
        noRevision.remove("config_revision");
        noRevision.putAll(token);
        Bundle forged = edited().toBundle();
        // This bundle keeps its revision but carries a fixed literal in place of an issued token.
        forged.putString("desktop_action_bridge_token", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        RuntimeConfigReceiver receiver = new RuntimeConfigReceiver(systemUi, "com.android.systemui");
        for (Bundle extras : new Bundle[]{noRevision, forged}) {
            receiver.onReceive(systemUi, new Intent(ConfigBroadcasts.ACTION_PUBLISH_CONFIG).setPackage("com.android.systemui").putExtras(extras));
        }
        // 40 shows that neither bundle was accepted; an accepted one would have set the edited
        // height of 60.
        assertEquals(40, NotificationWrapper.load(systemUi).statusBarHeight);
    }

    @Test
    public void aConfigSurvivesItsOwnDocument() {
        NotificationWrapper config = edited();
        // Round trip through toBundle and fromBundle. The blurSettings fields are also checked
        // directly, since material was set after construction.
        NotificationWrapper read = NotificationWrapper.fromBundle(config.toBundle());
        assertSameDocument(config, read);
        assertTrue(read.blurSettings.enabled);
        assertEquals(2, read.blurSettings.material);
    }

    @Test
    public void valuesOutsideTheirRangesAreClampedWhenRead() {
        // Every value lies outside its range, and the assertions show the bounds: height 10 is
        // raised to 32, icon scale 200 is lowered to 150, and so on.
        Bundle b = new Bundle();
        b.putInt("status_bar_height", 10);
        b.putInt("icon_scale", 200);
        b.putInt("span_vertical_offset", 99);
        b.putInt("clock_size", 3);
        b.putInt("notification_clock_font_size", 500);
        b.putInt("notification_date_font_size", 5);
        b.putInt("notification_list_offset", -5);
        b.putInt("notification_clock_vertical_offset", 90);
        b.putInt("telemetry_item_0_font_size", 30);
        b.putInt("telemetry_item_1_fixed_width", 999);
        b.putInt("telemetry_item_2_line_spacing", -9);
        b.putInt("control_center_columns", 9);
        NotificationWrapper c = NotificationWrapper.fromBundle(b);
        assertEquals(32, c.statusBarHeight);
        assertEquals(150, c.iconScale);
        assertEquals(24, c.spanVerticalOffset);
        assertEquals(8, c.clockSize);
        // The static clockSize helper keeps 0 as 0, while a stored 3 is raised to 8, so 0 is
        // treated apart from the lower bound.
        assertEquals(0, NotificationWrapper.clockSize(0));
        assertEquals(180, c.notificationClock.clockFontSize);
        assertEquals(10, c.notificationClock.dateFontSize);
        // A negative list offset is raised to 0, and a vertical offset of 90 is lowered to 64.
        assertEquals(0, c.notificationClock.listOffset);
        assertEquals(64, c.notificationClock.verticalOffset);
        // Telemetry arrays are clamped per index: font size 30 becomes 14, fixed width 999 becomes
        // 240, and line spacing -9 becomes -4.
        assertEquals(14, c.telemetry.fontSizes[0]);
        assertEquals(240, c.telemetry.getFixedWidth(1));
        assertEquals(-4, c.telemetry.lineSpacings[2]);
        // control_center_columns 9 is read into blurSettings.columns and clamped to 6.
        assertEquals(6, c.blurSettings.columns);
    }

    @Test
    public void theLiveConfigDropsUnknownKeysAndRefusesANewerSchema() throws Exception {
        // future_key is dropped, and show_weather given as the string "yes" instead of a boolean
        // leaves showWeather false.
        NotificationWrapper read = ControlUtils.parseConfigJson("{\"status_bar_height\":50,\"future_key\":1,\"show_weather\":\"yes\"}");
        assertEquals(50, read.statusBarHeight);
        assertFalse(read.showWeather);
        try {
            // A schema version of 7 makes parsing throw with the message unsupported_config_schema
            // instead of returning a config.
            ControlUtils.parseConfigJson("{\"config_schema_version\":7}");
            throw new AssertionError("schema 7 was read");
        } catch (org.json.JSONException expected) {
            assertEquals("unsupported_config_schema", expected.getMessage());
        }
    }
}
