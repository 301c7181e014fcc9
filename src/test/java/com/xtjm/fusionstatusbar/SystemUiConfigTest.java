package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hook.StatusTextStore;
import app.statusbar.ConfigBroadcasts;
import app.statusbar.ControlCenterHooks;
import app.statusbar.DesktopActionReceiver;
import app.statusbar.NotificationWrapper;
import app.statusbar.RuntimeReporter;
import app.statusbar.StatusBarController;
import app.statusbar.SystemUiController;
import app.statusbar.TelemetrySampler;

import com.android.systemui.statusbar.phone.PhoneStatusBarView;
import com.android.systemui.statusbar.window.StatusBarWindowController;

import h1.AckSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** SystemUI follows the configs the app publishes while it runs (example host, its status bar inflated). */
@RunWith(RobolectricTestRunner.class)
public class SystemUiConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ExampleXposedInterface base;

    /**
     * A fresh SystemUI process: the module is loaded and the host inflates its status bar (host
     * makes it), so the module attaches to it and starts its runtime config controller. The app's
     * side listens for requests and reports as MainActivity does.
     */
    private PhoneStatusBarView startSystemUi(Function<Context, PhoneStatusBarView> host) throws Exception {
        app.registerReceiver(new DesktopActionReceiver(2, app), new IntentFilter(AckSender.ACTION_REPORT_CONFIG), Context.RECEIVER_EXPORTED);
        app.registerReceiver(new DesktopActionReceiver(1, app), new IntentFilter(ConfigBroadcasts.ACTION_REQUEST_CONFIG), Context.RECEIVER_EXPORTED);
        ControlCenterHooks.resourcesReady.set(false);
        ControlCenterHooks.settingsLoaded.set(false);
        ControlCenterHooks.refreshPending.set(false);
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
        base = FusionModuleTest.loadSystemUi();
        PhoneStatusBarView bar = host.apply(systemUi);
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
     * Each config the app publishes is applied in SystemUI at once (the gesture-line hooks and the
     * status-bar window's height follow it) and reported back; SystemUI asks for the config only
     * when it starts.
     */
    @Test
    public void eachPublishedConfigIsAppliedAndReported() throws Exception {
        startSystemUi(PhoneStatusBarView::new);
        StatusBarWindowController window = new StatusBarWindowController(app);
        base.invoke(StatusBarWindowController.class.getDeclaredMethod("refreshStatusBarHeight"), window);
        SystemUiController settings = new SystemUiController(app);
        NotificationWrapper first = settings.updateState(NotificationWrapper.defaults().withStatusBarHeight(60).withHideGestureLine(true)).config;
        assertAppliedAndReported(first.revision);
        assertEquals(60, ControlCenterHooks.config.statusBarHeightDp);
        assertEquals(Math.round(60 * app.getResources().getDisplayMetrics().density), window.mBarHeight);
        assertTrue(ControlCenterHooks.gestureLineSettings.enabled);

        NotificationWrapper second = settings.updateState(first.withHideGestureLine(false)).config;
        assertAppliedAndReported(second.revision);
        assertFalse(ControlCenterHooks.gestureLineSettings.enabled);
        assertEquals(1, sent(ConfigBroadcasts.ACTION_REQUEST_CONFIG));
    }

    /**
     * A status bar that the config's layout pass cannot finish (here it takes no new child) is
     * left as it is, and the app learns that the status bar is applied only in part.
     */
    @Test
    public void aFailedStatusBarLayoutIsReportedDegraded() throws Exception {
        startSystemUi(context -> new PhoneStatusBarView(context) {
            @Override
            public void addView(View child, int index, ViewGroup.LayoutParams params) {
                throw new IllegalStateException("no room");
            }
        });
        new SystemUiController(app).updateState(NotificationWrapper.defaults().withStatusBarHeight(60));
        SharedPreferences reports = RuntimeReporter.prefs(app);
        await(() -> reports.contains("feature.status_bar"));
        assertEquals("degraded:status_bar_layout_failed", reports.getString("feature.status_bar", null));
    }

    /**
     * A config that turns net speed on starts the sampler on its own thread; its samples show in
     * the status bar's text view. A config that leaves telemetry as it was keeps the sampler's
     * baselines; one that turns it off stops the sampler and hides the text.
     */
    @Test
    public void telemetryTextFollowsTheAppliedConfig() throws Exception {
        PhoneStatusBarView bar = startSystemUi(PhoneStatusBarView::new);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(bar);
        TextView text = (TextView) bar.getChildAt(0);
        assertTrue(StatusTextStore.views.contains(text));
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(10000);
        SystemUiController settings = new SystemUiController(app);
        NotificationWrapper off = NotificationWrapper.defaults();
        NotificationWrapper on = settings.updateState(off.withTelemetry(off.telemetry.withSlotEnabled(2, true).withPrimaryToggle(true))).config;
        // The first sample has no earlier counters, so no rate yet.
        await(() -> "--\n--".contentEquals(text.getText()));
        assertEquals("--\n--", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        boolean running = false;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            running |= "fusion-telemetry".equals(thread.getName());
        }
        assertTrue(running);

        // 100 s on (drawn frames add a few ms), 200 KiB received and 150 KiB sent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        ShadowTrafficStats.setTotalRxBytes(10000 + 204800);
        ShadowTrafficStats.setTotalTxBytes(10000 + 153600);
        await(() -> !"--\n--".contentEquals(text.getText()));
        assertEquals("\u21911.5K/s\n\u21932.0K/s", text.getText().toString());

        int generation = TelemetrySampler.generation;
        NotificationWrapper taller = settings.updateState(on.withStatusBarHeight(60)).config;
        await(() -> ControlCenterHooks.config.revision == taller.revision);
        assertEquals(generation, TelemetrySampler.generation);

        settings.updateState(taller.withTelemetry(off.telemetry));
        await(() -> text.getVisibility() == View.GONE);
        assertEquals(View.GONE, text.getVisibility());
        assertNull(TelemetrySampler.task);
    }
}
