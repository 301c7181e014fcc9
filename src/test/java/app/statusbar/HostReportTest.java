/*
 * Drives DesktopActionReceiver with the two broadcasts the hosts send and inspects the app's
 * response. It checks the outgoing publish broadcasts recorded by Robolectric's shadow application
 * and the report preferences from RuntimeReporter. The recorder keeps every intent sent during a
 * test, so the sent helper filters by action and callers take the last match when they need the
 * newest.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import h1.AckSender;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app does with the hosts' broadcasts (R1): a config request and a runtime report. */
@RunWith(RobolectricTestRunner.class)
public class HostReportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the recorded order, so a caller can take the most recent match with get(size - 1).
     */
    private List<Intent> sent(String action) {
        List<Intent> list = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                list.add(intent);
            }
        }
        return list;
    }

    @Test
    public void aConfigRequestMakesTheAppPublishToBothHosts() {
        // The request is addressed to the app package itself; the answer must be one publish per
        // host, each carrying a token that verifyBridgeToken accepts.
        new DesktopActionReceiver(1, app).onReceive(app, new Intent(ConfigBroadcasts.ACTION_REQUEST_CONFIG).setPackage(ConfigBroadcasts.APP_PACKAGE));
        List<String> targets = new ArrayList<>();
        for (Intent intent : sent(ConfigBroadcasts.ACTION_PUBLISH_CONFIG)) {
            targets.add(intent.getPackage());
            assertTrue(DesktopActionBridge.verifyBridgeToken(app, intent.getExtras()));
        }
        // Order matters: the system UI package is expected first, then the second host package.
        assertEquals(List.of("com.android.systemui", "com.miui.home"), targets);
    }

    @Test
    public void aReportIsKeptOnlyForTheStoredRevisionAndAKnownState() {
        DesktopActionReceiver receiver = new DesktopActionReceiver(2, app);
        SharedPreferences reports = RuntimeReporter.prefs(app);
        // Each row is revision, state and detail. The stored revision ends at 0, so revision 5
        // must be ignored, the "broken" row must leave nothing stored, and only the "degraded" row
        // at revision 0 is kept.
        String[][] reported = {{"5", "applied", "bound"}, {"0", "broken", "no view"}, {"0", "degraded", "no blur"}};
        for (String[] r : reported) {
            assertTrue(AckSender.send(app, Long.parseLong(r[0]), "status_bar", r[1], r[2]));
            List<Intent> reports2 = sent(AckSender.ACTION_REPORT_CONFIG);
            // Feeds back the report AckSender just broadcast, taken as the newest intent with that
            // action.
            receiver.onReceive(app, reports2.get(reports2.size() - 1));
            // Compares references, which works because r walks the same array elements; only the
            // third row may write feature.status_bar.
            if (r != reported[2]) {
                assertFalse(reports.contains("feature.status_bar"));
            }
        }
        // The kept value joins state and detail with a colon.
        assertEquals("degraded:no blur", reports.getString("feature.status_bar", null));
        assertEquals(0L, reports.getLong("config_revision", -1L));
        assertEquals(AckSender.SESSION, reports.getString("runtime_session", null));
    }
}
