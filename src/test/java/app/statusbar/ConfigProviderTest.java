/*
 * Registers ConfigProvider under Robolectric before each test and reaches it in two ways: through
 * the config classes' save and load methods with a host context, and through ContentResolver.call
 * with method names and bundles. The first test checks that values written this way read back,
 * both through the provider and straight through ControlUtils, and that writes notify the misc and
 * desktop-request URIs. The second test checks that malformed bundles get accepted false and leave
 * stored values unchanged, and that a caller with a foreign uid gets a SecurityException.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    /**
     * The application context, with the app's own package, used to read stored values directly.
     */
    private Context app;
    /** A host process: the app's own classes under a package that is not the app's, so they go through the provider. */
    private Context host;
    /**
     * The resolver of the app context; call reaches the provider registered in setUp.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Must run before any save or call, since both reach the provider through this authority.
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        // Only the package name is overridden; resources and the resolver stay those of the app
        // context.
        host = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.miui.home";
            }
        };
        resolver = app.getContentResolver();
    }

    @Test
    public void hostsSetAndReadMiscAndDesktopThroughTheProvider() {
        MiscConfig misc = new MiscConfig(true, false, EnumSet.of(FeatureToggle.SCREEN_ON_TIME), 15);
        assertTrue(MiscConfig.save(host, misc));
        MiscConfig read = MiscConfig.readFromProvider(host);
        assertNotNull(read);
        assertTrue(read.removeChainStartDialog);
        assertEquals(misc.securityCenterItems, read.securityCenterItems);
        // Reading with the app context sees the 15 the host wrote, so the provider stored it where
        // the app reads it.
        assertEquals(15, ControlUtils.loadMiscConfig(app).screenOnTimePrecisionMinutes);

        DesktopConfig desktop = DesktopConfig.defaultConfig().withGestureAction(0, 8).withGestureTarget(0, "org.sample.notes", "Notes").withDelays(48, 800);
        // The bundle form goes straight to desktop_config_set, and the reply carries
        // desktop_config_accepted.
        Bundle reply = resolver.call(ConfigProvider.DESKTOP_URI, "desktop_config_set", null, desktop.toBundle());
        assertTrue(reply.getBoolean("desktop_config_accepted"));
        // Equality compares the config loaded by the host with the one sent.
        assertEquals(desktop, DesktopConfig.load(host));
        // A get from the default calling uid returns a bridge token; the same call fails below for
        // uid 12345.
        assertNotNull(resolver.call(ConfigProvider.DESKTOP_URI, "desktop_config_get", null, null).getString("desktop_action_bridge_token"));

        List<Uri> notified = new ArrayList<>();
        // NotifiedUri entries wrap the URI, so the URIs are collected first for contains.
        for (ShadowContentResolver.NotifiedUri uri : shadowOf(resolver).getNotifiedUris()) {
            notified.add(uri.uri);
        }
        assertTrue(notified.contains(ConfigProvider.MISC_URI));
        assertTrue(notified.contains(ConfigProvider.DESKTOP_REQUEST_URI));
    }

    @Test
    public void badBundlesAndStrangersAreRefused() {
        Bundle misc = MiscConfig.defaults().toBundle();
        misc.putString("screenshot_clipboard_enabled", "yes");
        // A string where a boolean belongs is refused; the default true also makes a missing key
        // fail this assertion.
        assertFalse(resolver.call(ConfigProvider.MISC_URI, "misc_config_set", null, misc).getBoolean("misc_config_accepted", true));

        Bundle desktop = DesktopConfig.defaultConfig().withDelays(48, 800).toBundle();
        // Schema version 3 is refused, and the stored desktop config is still the default one
        // afterwards.
        desktop.putInt("desktop_schema_version", 3);
        assertFalse(resolver.call(ConfigProvider.DESKTOP_URI, "desktop_config_set", null, desktop).getBoolean("desktop_config_accepted", true));
        assertEquals(DesktopConfig.defaultConfig(), ControlUtils.loadDesktopSettings(app));

        // The provider then sees a foreign uid; reset in finally restores the static uid for later
        // tests.
        ShadowBinder.setCallingUid(12345);
        try {
            resolver.call(ConfigProvider.DESKTOP_URI, "desktop_config_get", null, null);
            fail("a caller that is no host got the bridge token");
        } catch (SecurityException expected) {
        } finally {
            ShadowBinder.reset();
        }
    }
}
