/*
 * Loads FusionModule into a hosted package through ExampleXposedInterface and
 * ExampleHost.LoadParams. It then fires hooked members via base.invoke with a reflected
 * constructor or method, so that the module's hooks run around them. The sidebar test loads it for
 * the security center and triggers the swipe with a broadcast. The chain-start test loads it for
 * the system server and reads SecurityManagerService.LocalService's asked counter to see whether
 * the host's own check ran. Static flags are reset first so that state left by an earlier test in
 * the same process does not carry over.
 */
package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.statusbar.ConfigBroadcasts;
import app.statusbar.HookInstaller;
import app.statusbar.MiscConfig;
import app.statusbar.SidebarHelper;
import app.statusbar.SystemStartConfig;

import com.android.systemui.navigationbar.gestural.RegionSamplingHelper;
import com.miui.server.SecurityManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The security center's sidebar and the system server's chain-start check, through the module loaded by the example host. */
@RunWith(RobolectricTestRunner.class)
public class SidebarAndChainStartTest {
    /**
     * Security center: the handle that a region sampling helper is made for is remembered, and
     * SystemUI's sidebar request swipes it open from its screen edge.
     */
    @Test
    public void sidebarRequestSwipesTheHandleOpen() throws Exception {
        // Resets both static flags so this test installs its hook and registers its receiver
        // again.
        SidebarHelper.sidebarHooked.set(false);
        SidebarHelper.receiverRegistered.set(false);
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("com.miui.securitycenter", getClass().getClassLoader());
        new FusionModule(base, params).onPackageLoaded(params);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapper reports the security center's package name, so the handle counts as that
        // app's view.
        ImageView handle = new ImageView(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.miui.securitycenter";
            }
        });
        List<float[]> touches = new ArrayList<>();
        // The listener records each event's action and x; add returns true, so every event is
        // consumed.
        handle.setOnTouchListener((v, e) -> touches.add(new float[]{e.getActionMasked(), e.getX()}));
        FrameLayout root = new FrameLayout(activity);
        // A 20 by 120 px handle, centred vertically; the idle that follows lays it out so touch
        // coordinates are real.
        root.addView(handle, new FrameLayout.LayoutParams(20, 120, Gravity.CENTER_VERTICAL));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Invokes the helper's constructor with the handle through base, so the module's hook sees
        // the handle and remembers it.
        base.invoke(RegionSamplingHelper.class.getDeclaredConstructor(View.class), null, handle);

        // SystemUI holds its own permission that the request is sent under.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.systemui.permission.SELF");
        // The request is addressed to the security center's package only.
        app.sendBroadcast(new Intent(ConfigBroadcasts.APP_PACKAGE + ".action.SHOW_SIDEBAR").setPackage("com.miui.securitycenter"));
        shadowOf(Looper.getMainLooper()).idle();
        // Three events arrive: the first is a down, the last an up, and the up lies to the right
        // of the down.
        assertEquals(3, touches.size());
        assertEquals(MotionEvent.ACTION_DOWN, (int) touches.get(0)[0]);
        assertEquals(MotionEvent.ACTION_UP, (int) touches.get(2)[0]);
        assertTrue(touches.get(2)[1] > touches.get(0)[1]);
    }

    /** System server: while the chain-start dialog is removed, a chain start is allowed without asking; otherwise the host asks. */
    @Test
    public void chainStartIsAllowedWithoutAskingWhileTheDialogIsRemoved() throws Exception {
        // Resets the gate so onSystemServerLoaded installs the hook again in this test.
        HookInstaller.systemStartGate.set(false);
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("android", getClass().getClassLoader());
        new FusionModule(base, params).onSystemServerLoaded(params);
        Method check = SecurityManagerService.LocalService.class.getDeclaredMethod("checkAllowStartActivity", String.class, String.class);
        SecurityManagerService.LocalService service = new SecurityManagerService.LocalService();

        // A config with its first flag true and its second false, and the default items, makes the
        // hooked check answer TRUE without calling the host, so asked stays 0.
        SystemStartConfig.config = new MiscConfig(true, false, MiscConfig.defaults().securityCenterItems, 1);
        assertEquals(Boolean.TRUE, base.invoke(check, service, "com.example.mail", "org.sample.notes"));
        assertEquals(0, service.asked);
        // With the defaults, the host's own method runs: it answers FALSE and asked becomes 1.
        SystemStartConfig.config = MiscConfig.defaults();
        assertEquals(Boolean.FALSE, base.invoke(check, service, "com.example.mail", "org.sample.notes"));
        assertEquals(1, service.asked);
    }
}
