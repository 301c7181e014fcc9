package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesktopActionBridgeTest {
    @Test
    public void signedActionVerifiesOnlyForTheSameFields() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        DesktopActionBridge.attachBridgeToken(context, bundle);
        assertTrue(DesktopActionBridge.verifyBridgeToken(context, bundle));
        String signature = DesktopActionBridge.signAction(context, 8, "com.example.app", 0, 1000L, "nonce-1");
        assertNotNull(signature);
        assertEquals(signature, DesktopActionBridge.signAction(context, 8, "com.example.app", 0, 1000L, "nonce-1"));
        assertNotEquals(signature, DesktopActionBridge.signAction(context, 9, "com.example.app", 0, 1000L, "nonce-1"));
        assertNotEquals(signature, DesktopActionBridge.signAction(context, 8, "com.example.app", 0, 1001L, "nonce-1"));
        assertNotEquals(signature, DesktopActionBridge.signAction(context, 8, "com.example.app", 0, 1000L, "nonce-2"));
        Bundle forged = new Bundle();
        forged.putString("desktop_action_bridge_token", "AAAA");
        assertFalse(DesktopActionBridge.verifyBridgeToken(context, forged));
    }
}
