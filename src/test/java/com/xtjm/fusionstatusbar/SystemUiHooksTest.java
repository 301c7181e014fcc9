package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.statusbar.BlurSettings;
import app.statusbar.ControlCenterHooks;
import app.statusbar.ModuleOptions;
import app.statusbar.NotificationWrapper;
import app.statusbar.RoundRectDrawable;

import com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog;
import com.android.systemui.miui.volume.VolumePanelViewController;
import com.android.systemui.navigationbar.gestural.NavigationHandle;
import com.android.systemui.shared.plugins.PluginInstance;
import com.android.systemui.statusbar.views.MiuiStatusBatteryContainer;
import com.android.systemui.statusbar.window.StatusBarWindowController;

import miui.systemui.controlcenter.panel.main.qs.QSListController;
import miui.systemui.controlcenter.panel.main.volume.SoundPolicyController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** SystemUI jobs, run through the module loaded by the example host into a fresh SystemUI process. */
@RunWith(RobolectricTestRunner.class)
public class SystemUiHooksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ExampleXposedInterface loadSystemUi(NotificationWrapper config) {
        ControlCenterHooks.pluginLoaders.clear();
        ExampleXposedInterface base = FusionModuleTest.loadSystemUi();
        ControlCenterHooks.applyConfig(config);
        return base;
    }

    private static NotificationWrapper withSystemMenus(boolean on) {
        return NotificationWrapper.defaults().withBlur(BlurSettings.defaults().withOptions(new ModuleOptions(on, on, true, true, on, false)));
    }

    @After
    public void restoreConfig() {
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults());
    }

    /** The inflated battery group shows the fusion icon instead of its own children; the bar window takes the configured height. */
    @Test
    public void statusBarGetsTheFusionIconAndItsHeight() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().with("status_bar_height", 60));
        MiuiStatusBatteryContainer battery = new MiuiStatusBatteryContainer(context);
        TextView nativeLevel = new TextView(context);
        battery.addView(nativeLevel);
        base.invoke(MiuiStatusBatteryContainer.class.getDeclaredMethod("onFinishInflate"), battery);
        assertNotNull(ControlCenterHooks.findFusionIcon(battery));
        assertEquals(View.GONE, nativeLevel.getVisibility());

        StatusBarWindowController window = new StatusBarWindowController(context);
        base.invoke(StatusBarWindowController.class.getDeclaredMethod("refreshStatusBarHeight"), window);
        int px = Math.round(60 * context.getResources().getDisplayMetrics().density);
        assertEquals(px, window.mBarHeight);
        assertEquals(px, window.mLpChanged.height);
    }

    /** Once SystemUI hands out the control-center plugin's loader, its tile list takes the layout's columns, order and hidden tiles. */
    @Test
    public void controlCenterTilesFollowThePublishedLayout() throws Exception {
        BlurSettings layout = BlurSettings.defaults().copy();
        layout.enabled = true;
        layout.columns = 5;
        layout.tileOrder = "bt,wifi,cell";
        layout.hiddenTiles = "cell";
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().withBlur(layout));
        base.invoke(PluginInstance.PluginFactory.class.getDeclaredMethod("getClassLoader"), new PluginInstance.PluginFactory());

        QSListController list = new QSListController(Arrays.asList("wifi", "cell", "bt"));
        base.invoke(QSListController.class.getDeclaredMethod("distributeTiles"), list);
        assertEquals(5, list.layoutManager.spanCount);
        assertEquals(List.of("bt", "wifi"), base.invoke(QSListController.class.getDeclaredMethod("getTiles"), list));
    }

    /** With the three-column power menu on, the shown menu gets the module's two side sliders beside its own. */
    @Test
    public void powerMenuGetsItsSideSliders() throws Exception {
        ExampleXposedInterface base = loadSystemUi(withSystemMenus(true));
        FrameLayout panel = new FrameLayout(context);
        View slider = new View(context);
        panel.addView(slider, new FrameLayout.LayoutParams(200, 600));
        base.invoke(MiuiGlobalActionsDialog.class.getDeclaredMethod("showDialog"), new MiuiGlobalActionsDialog(context, slider));
        assertNotNull(panel.findViewWithTag("fusion-power-left"));
        assertNotNull(panel.findViewWithTag("fusion-power-right"));
    }

    /** The shown volume panel's backdrop gets the module's surface, and its own background again once the option is off. */
    @Test
    public void volumePanelBackdropFollowsTheOption() throws Exception {
        ExampleXposedInterface base = loadSystemUi(withSystemMenus(true));
        View backdrop = new View(context);
        ColorDrawable own = new ColorDrawable(0xFF112233);
        backdrop.setBackground(own);
        VolumePanelViewController panel = new VolumePanelViewController(backdrop);
        base.invoke(VolumePanelViewController.class.getDeclaredMethod("showH", int.class), panel, 0);
        assertTrue(backdrop.getBackground() instanceof RoundRectDrawable);
        assertSame(own, ((RoundRectDrawable) backdrop.getBackground()).icon);

        ControlCenterHooks.applyConfig(withSystemMenus(false));
        base.invoke(VolumePanelViewController.class.getDeclaredMethod("showH", int.class), panel, 0);
        assertSame(own, backdrop.getBackground());
    }

    /** While the config hides the gesture line its handle draws nothing; it draws again once the config shows it. */
    @Test
    public void gestureLineIsHiddenWhileTheConfigSaysSo() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().with("hide_gesture_line", true));
        NavigationHandle handle = new NavigationHandle(context);
        Method onDraw = NavigationHandle.class.getDeclaredMethod("onDraw", Canvas.class);
        base.invoke(onDraw, handle, new Canvas());
        assertEquals(0, handle.draws);

        ControlCenterHooks.applyConfig(NotificationWrapper.defaults());
        base.invoke(onDraw, handle, new Canvas());
        assertEquals(1, handle.draws);
    }

    /** With debug logging on, a sound-policy update logs the status-bar sound report once, 250 ms later. */
    @Test
    public void soundPolicyUpdateLogsTheSoundReport() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().with("debug_logging", true));
        base.invoke(PluginInstance.PluginFactory.class.getDeclaredMethod("getClassLoader"), new PluginInstance.PluginFactory());
        base.invoke(SoundPolicyController.class.getDeclaredMethod("updateState"), new SoundPolicyController());
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("FusionStatusBar").stream().anyMatch(log -> log.msg.startsWith("status-bar sound uptime=")
                && log.msg.contains(" trigger=policy ") && log.msg.contains(" volumeSlot=\"volume\" zenSlot=\"zen\" policyVolume=true policyZen=false surface=none")));
    }
}
