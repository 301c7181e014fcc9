package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import app.statusbar.ConfigBroadcasts;
import app.statusbar.ControlCenterHooks;
import app.statusbar.DesktopActionReceiver;
import app.statusbar.NotificationWrapper;
import app.statusbar.RuntimeReporter;
import app.statusbar.StatusBarController;
import app.statusbar.SystemUiController;

import com.android.systemui.statusbar.phone.PhoneStatusBarView;

import h1.AckSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** SystemUI follows the configs the app publishes while it runs (example host, its status bar inflated). */
@RunWith(RobolectricTestRunner.class)
public class SystemUiConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A fresh SystemUI process: the module is loaded and the host inflates its status bar, so the
     * module attaches to it and starts its runtime config controller. The app's side listens for
     * requests and reports as MainActivity does.
     */
    private PhoneStatusBarView startSystemUi() throws Exception {
        app.registerReceiver(new DesktopActionReceiver(2, app), new IntentFilter(AckSender.ACTION_REPORT_CONFIG), Context.RECEIVER_EXPORTED);
        app.registerReceiver(new DesktopActionReceiver(1, app), new IntentFilter(ConfigBroadcasts.ACTION_REQUEST_CONFIG), Context.RECEIVER_EXPORTED);
        ControlCenterHooks.resourcesReady.set(false);
        ControlCenterHooks.settingsLoaded.set(false);
        StatusBarController controller = ControlCenterHooks.failureReporter;
        synchronized (controller) {
            controller.context = null;
            controller.service = null;
        }
        synchronized (ConfigBroadcasts.class) {
            ConfigBroadcasts.registeredPackages.clear();
        }
        Context systemUi = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.android.systemui";
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        ExampleXposedInterface base = FusionModuleTest.loadSystemUi();
        PhoneStatusBarView bar = new PhoneStatusBarView(systemUi);
        base.invoke(PhoneStatusBarView.class.getDeclaredMethod("onFinishInflate"), bar);
        return bar;
    }

    /** Runs the main looper (the other threads run on their own) until done holds, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int sent(String action) {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** SystemUI applies revision of a publication and the app keeps SystemUI's report of it. */
    private void assertAppliedAndReported(long revision) throws InterruptedException {
        SharedPreferences reports = RuntimeReporter.prefs(app);
        await(() -> ControlCenterHooks.config.revision == revision && reports.getLong("config_revision", -1L) == revision);
        assertEquals(revision, ControlCenterHooks.config.revision);
        assertEquals(revision, reports.getLong("config_revision", -1L));
        assertEquals("applied:native_restored", reports.getString("feature.control_center", null));
    }

    /**
     * Each config the app publishes is applied in SystemUI at once (the gesture-line hooks follow
     * it) and reported back; SystemUI asks for the config only when it starts.
     */
    @Test
    public void eachPublishedConfigIsAppliedAndReported() throws Exception {
        startSystemUi();
        SystemUiController settings = new SystemUiController(app);
        NotificationWrapper first = settings.updateState(NotificationWrapper.defaults().withStatusBarHeight(60).withHideGestureLine(true)).config;
        assertAppliedAndReported(first.revision);
        assertEquals(60, ControlCenterHooks.config.statusBarHeightDp);
        assertTrue(ControlCenterHooks.gestureLineSettings.enabled);

        NotificationWrapper second = settings.updateState(first.withHideGestureLine(false)).config;
        assertAppliedAndReported(second.revision);
        assertFalse(ControlCenterHooks.gestureLineSettings.enabled);
        assertEquals(1, sent(ConfigBroadcasts.ACTION_REQUEST_CONFIG));
    }
}
