package app.statusbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H13: SystemUI's desktop-gesture receiver runs a gesture the launcher signed and refuses any other. */
@RunWith(RobolectricTestRunner.class)
public class DesktopGestureTest {
    private static final int LAUNCHER_UID = 10077;
    private final Context app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);

    /** The app hands out the bridge token that the launcher signs with and SystemUI checks with. */
    @Before
    public void handOutToken() {
        DesktopActionBridge.attachBridgeToken(app, new Bundle());
    }

    /** Delivers intent to the receiver as the system does, sent from the launcher's uid. */
    private void deliver(Intent intent) {
        shadowOf(app.getPackageManager()).setPackagesForUid(LAUNCHER_UID, "com.miui.home");
        DesktopActionReceiver receiver = new DesktopActionReceiver(0, app);
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 1, false, false, false, null, 0, 0, LAUNCHER_UID, "com.miui.home"));
        receiver.onReceive(app, intent);
    }

    /** The launcher's signed Wi-Fi toggle (action 10, toggle 1) runs once; a replay of it does not. */
    @Test
    public void signedToggleRunsOnce() {
        wifi.setWifiEnabled(false);
        Intent signed = ControlUtils.buildGestureIntent(app, 10, null, 1);
        assertNotNull(signed);
        deliver(signed);
        assertTrue(wifi.isWifiEnabled());
        deliver(signed);
        assertTrue(wifi.isWifiEnabled());
    }

    /** A signed gesture whose fields were changed, or one without a signature, does nothing. */
    @Test
    public void forgedOrUnsignedGestureIsRefused() {
        wifi.setWifiEnabled(false);
        Intent forged = ControlUtils.buildGestureIntent(app, 10, null, 2).putExtra("desktop_toggle", 1);
        deliver(forged);
        Intent unsigned = ControlUtils.buildGestureIntent(app, 10, null, 1);
        unsigned.removeExtra("desktop_action_signature");
        deliver(unsigned);
        assertFalse(wifi.isWifiEnabled());
    }
}
