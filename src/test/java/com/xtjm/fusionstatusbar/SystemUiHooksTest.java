package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.InsetsFrameProvider;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.layout.LayoutPlanner;
import app.statusbar.BlurSettings;
import app.statusbar.CacheHolder;
import app.statusbar.ControlCenterHooks;
import app.statusbar.ControlChildView;
import app.statusbar.ControlGroupArrangement;
import app.statusbar.ExpandClipDrawable;
import app.statusbar.FiveGButton;
import app.statusbar.FusionConfigUtils;
import app.statusbar.GroupContext;
import app.statusbar.GroupInfo;
import app.statusbar.GroupMember;
import app.statusbar.ModuleOptions;
import app.statusbar.NotificationWrapper;
import app.statusbar.PresetConfig;
import app.statusbar.RoundRectDrawable;
import app.statusbar.SurfaceStyle;
import app.statusbar.TileSpec;
import app.statusbar.TripleKey2;
import app.statusbar.ViewCaptureFunction;

import com.android.systemui.miui.globalactions.MiuiGlobalActionsDialog;
import com.android.systemui.miui.volume.VolumePanelViewController;
import com.android.systemui.navigationbar.gestural.NavigationHandle;
import com.android.systemui.shared.plugins.PluginInstance;
import com.android.systemui.statusbar.notification.row.ExpandableNotificationRow;
import com.android.systemui.statusbar.notification.row.NotificationBackgroundView;
import com.android.systemui.statusbar.notification.stack.NotificationStackScrollLayout;
import com.android.systemui.statusbar.phone.PhoneStatusBarPolicy;
import com.android.systemui.statusbar.phone.PhoneStatusBarView;
import com.android.systemui.statusbar.phone.StatusIconContainer;
import com.android.systemui.statusbar.views.MiuiStatusBatteryContainer;
import com.android.systemui.statusbar.window.StatusBarWindowController;

import grid.ColorRef;

import io.github.yudigaga.fusionstatusbar.R;

import miui.systemui.controlcenter.panel.main.MainPanelContentDistributor;
import miui.systemui.controlcenter.panel.main.qs.QSCardsController;
import miui.systemui.controlcenter.panel.main.qs.QSListController;
import miui.systemui.controlcenter.panel.main.recyclerview.MainPanelListItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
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
        // A later config must not refresh this test's panel.
        ControlCenterHooks.distributorRef.clear();
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults());
    }

    /** The inflated battery group shows the fusion icon instead of its own children, which SystemUI cannot show again; the bar window takes the configured height. */
    @Test
    public void statusBarGetsTheFusionIconAndItsHeight() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().with("status_bar_height", 60));
        MiuiStatusBatteryContainer battery = new MiuiStatusBatteryContainer(context);
        TextView nativeLevel = new TextView(context);
        battery.addView(nativeLevel);
        base.invoke(MiuiStatusBatteryContainer.class.getDeclaredMethod("onFinishInflate"), battery);
        assertNotNull(ControlCenterHooks.findFusionIcon(battery));
        assertEquals(View.GONE, nativeLevel.getVisibility());
        // SystemUI showing that child again leaves it hidden.
        base.invoke(StatusIconContainer.class.getDeclaredMethod("showView", int.class, View.class), new StatusIconContainer(context), 0, nativeLevel);
        assertEquals(View.GONE, nativeLevel.getVisibility());

        StatusBarWindowController window = new StatusBarWindowController(context);
        base.invoke(StatusBarWindowController.class.getDeclaredMethod("refreshStatusBarHeight"), window);
        int px = Math.round(60 * context.getResources().getDisplayMetrics().density);
        assertEquals(px, window.mBarHeight);
        assertEquals(px, window.mLpChanged.height);
        // While an app launch animation fills the screen, the status-bar inset keeps the bar's height.
        InsetsFrameProvider inset = new InsetsFrameProvider(window, 0, WindowInsets.Type.statusBars());
        window.mLpChanged.providedInsets = new InsetsFrameProvider[]{inset};
        window.mCurrentState.mIsLaunchAnimationRunning = true;
        base.invoke(StatusBarWindowController.class.getDeclaredMethod("refreshStatusBarHeight"), window);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.mLpChanged.height);
        assertEquals(Insets.of(0, px, 0, 0), inset.getInsetsSize());
    }

    /**
     * Once SystemUI hands out the control-center plugin's loader, its tile list takes the layout's
     * columns, order and hidden tiles, and its cards the appearance page's tile size.
     */
    @Test
    public void controlCenterTilesFollowThePublishedLayout() throws Exception {
        BlurSettings layout = BlurSettings.defaults().withSize(80);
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
        assertEquals(80 * context.getResources().getDisplayMetrics().density,
                (float) base.invoke(QSCardsController.class.getDeclaredMethod("getTileSize"), new QSCardsController(context)), 0.5f);
    }

    private static NotificationWrapper withPlan(LayoutPlanner plan, boolean on) {
        BlurSettings layout = BlurSettings.defaults().withLayoutData(plan.encode());
        layout.enabled = on;
        return NotificationWrapper.defaults().withBlur(layout);
    }

    /**
     * SystemUI refreshes the panel: the distributor hands on its content and the QS list's item is
     * bound; gives the grid the item's view shows, which takes the grid's height.
     */
    private static GroupContext showPanel(ExampleXposedInterface base, MainPanelContentDistributor distributor, QSListController list) throws Exception {
        base.invoke(MainPanelContentDistributor.class.getDeclaredMethod("notifyChanged"), distributor);
        return bind(base, distributor.contentMap.get(list).get(0), list);
    }

    /** The adapter binds item, the QS list's item; gives the grid its view shows. */
    private static GroupContext bind(ExampleXposedInterface base, Object item, QSListController list) throws Exception {
        QSListController.ViewHolder holder = list.createViewHolder(null, 0);
        base.invoke(MainPanelListItem.class.getDeclaredMethod("onBindViewHolder", Object.class, Object.class), item, holder, list);
        ShadowLooper.idleMainLooper();
        GroupContext grid = (GroupContext) holder.itemView.getChildAt(0);
        assertEquals(grid.contentHeight(), holder.itemView.getMinimumHeight());
        return grid;
    }

    private static List<String> keys(ColorRef plan) {
        return plan.tiles.stream().map(tile -> tile.key).collect(Collectors.toList());
    }

    private static Object text(View view) {
        return ((TextView) (view instanceof ControlChildView ? ((ControlChildView) view).icon : view)).getText().toString();
    }

    /**
     * A plan with a group of two tiles, a single tile and the 5G component puts the module's grid in
     * the panel's content, each tile on its cells (a capture of the panel carries them), the 5G cell
     * a 5G button that switches NR on the phone's telephony and shows it; a plan without the
     * group and with the 5G component hidden, published while the panel is there, hands its adapter a new grid at once (the tiles it
     * keeps stay alive); with the control center off the grid and its tiles are released and the
     * panel and its adapter get the native list back.
     */
    @Test
    public void controlCenterShowsTheModulesGrid() throws Exception {
        TileSpec group = new TileSpec(4, "group:net", "", 1, -1, -1, 2, 1, 1, 0, false, false, 0, new GroupInfo(ControlGroupArrangement.CUSTOM,
                SurfaceStyle.DARK, true, List.of(new GroupMember("wifi", 0, 0, 6, 12), new GroupMember("bt", 6, 0, 6, 12))));
        TileSpec light = TileSpec.createSingle("flashlight", -1, -1, 1, 1);
        TileSpec fiveG = new TileSpec(3, "control:5g", "", 1, -1, -1, 1, 1, 3, 0, false, false, 0, null);
        ExampleXposedInterface base = loadSystemUi(withPlan(LayoutPlanner.plan(4, 4).addTile(false, group).addTile(false, light).addTile(false, fiveG), true));
        base.invoke(PluginInstance.PluginFactory.class.getDeclaredMethod("getClassLoader"), new PluginInstance.PluginFactory());
        QSListController list = new QSListController(List.of("wifi", "bt", "flashlight"));
        Telephony telephony = new Telephony(context);
        list.context = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return Context.TELEPHONY_SERVICE.equals(name) ? telephony : super.getSystemService(name);
            }
        };
        List<Object> nativeItems = List.of(new Object());
        MainPanelContentDistributor distributor = new MainPanelContentDistributor(list, new ArrayList<>(nativeItems));
        base.invoke(QSListController.class.getDeclaredMethod("onCreate"), list);

        GroupContext grid = showPanel(base, distributor, list);
        grid.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        int row = Math.round(CacheHolder.ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        ViewGroup groupCell = (ViewGroup) grid.getChildAt(0);
        ViewGroup members = (ViewGroup) groupCell.getChildAt(0);
        assertEquals(new Rect(0, 0, 200, row), new Rect(groupCell.getLeft(), groupCell.getTop(), groupCell.getRight(), groupCell.getBottom()));
        assertEquals(List.of("wifi", "bt"), List.of(text(members.getChildAt(0)), text(members.getChildAt(1))));
        View lightCell = grid.getChildAt(1);
        assertEquals(new Rect(200, 0, 300, row), new Rect(lightCell.getLeft(), lightCell.getTop(), lightCell.getRight(), lightCell.getBottom()));
        assertEquals("flashlight", text(((ViewGroup) lightCell).getChildAt(0)));
        View fiveGCell = grid.getChildAt(2);
        assertEquals(new Rect(300, 0, 400, row), new Rect(fiveGCell.getLeft(), fiveGCell.getTop(), fiveGCell.getRight(), fiveGCell.getBottom()));
        FiveGButton button = (FiveGButton) ((ViewGroup) fiveGCell).getChildAt(0);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView((View) grid.getParent());
        assertTrue(button.performClick());
        assertEquals(TelephonyManager.NETWORK_TYPE_BITMASK_LTE | TelephonyManager.NETWORK_TYPE_BITMASK_NR, telephony.allowed);
        assertEquals(FusionConfigUtils.getString(context, R.string.backup_enabled), button.getStateDescription());
        JSONObject capture = new JSONObject(((TripleKey2) new ViewCaptureFunction(1).apply(grid.getParent())).name);
        assertEquals(List.of("group:net", "flashlight", "control:5g"), keys(LayoutPlanner.parse(capture.getJSONObject("editablePlan").toString()).primary));

        // The hidden 5G component gets no cell.
        ControlCenterHooks.applyConfig(withPlan(LayoutPlanner.plan(4, 4).addTile(false, light).addTile(false, fiveG.withFlags(0, false, true)), true));
        ShadowLooper.idleMainLooper();
        int changes = distributor.adapter.changes;
        GroupContext second = bind(base, distributor.adapter.contentMap.get(list).get(0), list);
        assertEquals(List.of("flashlight"), keys(second.columns()));
        assertTrue(grid.released);
        assertFalse(button.isAttachedToWindow());
        assertEquals(List.of(true, true, false), list.qsController.created.stream().map(tile -> tile.destroyed).collect(Collectors.toList()));

        ControlCenterHooks.applyConfig(withPlan(LayoutPlanner.plan(4, 4).addTile(false, light), false));
        ShadowLooper.idleMainLooper();
        assertEquals(nativeItems, distributor.contentMap.get(list));
        assertEquals(nativeItems, distributor.adapter.contentMap.get(list));
        assertTrue(distributor.adapter.changes > changes);
        assertTrue(second.released);
        assertNull(second.getParent());
        assertTrue(list.qsController.created.get(2).destroyed);
    }

    /** The phone's telephony: NR and LTE supported, the allowed network types as last set. */
    private static class Telephony extends TelephonyManager {
        long allowed = NETWORK_TYPE_BITMASK_LTE;

        Telephony(Context context) {
            super(context);
        }

        @Override
        public long getSupportedRadioAccessFamily() {
            return NETWORK_TYPE_BITMASK_LTE | NETWORK_TYPE_BITMASK_NR;
        }

        @Override
        public long getAllowedNetworkTypesForReason(int reason) {
            return allowed;
        }

        @Override
        public void setAllowedNetworkTypesForReason(int reason, long types) {
            allowed = types;
        }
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

    /**
     * A notification row's background gets the module's surface over its own drawable, drawn instead
     * of the host's own onDraw; turned off, the shown row gets its own background back.
     */
    @Test
    public void notificationRowGetsTheSurfaceWhileItIsOn() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults());
        ExpandableNotificationRow row = new ExpandableNotificationRow(context);
        NotificationBackgroundView background = row.mBackgroundNormal;
        ColorDrawable own = new ColorDrawable(0xFF112233);
        background.setBackground(own);
        base.invoke(ExpandableNotificationRow.class.getDeclaredMethod("onFinishInflate"), row);
        ExpandClipDrawable surface = (ExpandClipDrawable) background.getBackground();
        assertSame(own, ((RoundRectDrawable) surface.wrapped).icon);
        base.invoke(NotificationBackgroundView.class.getDeclaredMethod("onDraw", Canvas.class), background, new Canvas());
        assertEquals(0, background.draws);

        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(BlurSettings.defaults().withOptions(new ModuleOptions(true, true, false, true, false, false))));
        ShadowLooper.idleMainLooper();
        assertSame(own, background.getBackground());
        base.invoke(NotificationBackgroundView.class.getDeclaredMethod("onDraw", Canvas.class), background, new Canvas());
        assertEquals(1, background.draws);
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

    /** The notification list's top padding, as SystemUI sets it, is moved down by the configured list offset. */
    @Test
    public void notificationListTakesItsOffset() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().withNotificationClock(new PresetConfig(false, "", 0, 0, false, "", 0, 0, 20, false, false, false)));
        NotificationStackScrollLayout list = new NotificationStackScrollLayout(context);
        base.invoke(NotificationStackScrollLayout.class.getDeclaredMethod("updateTopPadding", float.class, boolean.class), list, 100.0f, false);
        assertEquals(100 + 20 * context.getResources().getDisplayMetrics().density, list.mAmbientState.mTopPadding, 0.01f);
    }

    /**
     * A container SystemUI has shown icons in takes each new config's hidden icons at once: an
     * icon turned off becomes an ignored slot, one turned back on comes out, SystemUI's own stay.
     */
    @Test
    public void hiddenIconsFollowEachAppliedConfig() throws Exception {
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults());
        PhoneStatusBarView bar = new PhoneStatusBarView(context);
        StatusIconContainer icons = new StatusIconContainer(context);
        bar.addView(icons);
        base.invoke(PhoneStatusBarView.class.getDeclaredMethod("onFinishInflate"), bar);
        StatusIconContainer.Icon wifi = new StatusIconContainer.Icon(context, "wifi");
        icons.addView(wifi);
        base.invoke(StatusIconContainer.class.getDeclaredMethod("onViewAdded", View.class), icons, wifi);
        base.invoke(StatusIconContainer.class.getDeclaredMethod("setIgnoredSlots", List.class), icons, List.of("alarm_clock"));

        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().with("hidden_status_icons", 2));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("alarm_clock", "bluetooth"), icons.mIgnoredSlots);
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("alarm_clock"), icons.mIgnoredSlots);
    }

    /**
     * The icons the hidden-icon mask switches off become ignored slots of the status-icon
     * container when SystemUI sets its own; with debug logging on, a sound-policy update then logs
     * the status-bar sound report once, 250 ms later, with that container's volume icon.
     */
    @Test
    public void hiddenIconsAreIgnoredSlotsAndTheSoundReportDescribesTheirContainer() throws Exception {
        // Bits 2 (bluetooth) and 1024 (headset) as the icon switches of the status page set them.
        ExampleXposedInterface base = loadSystemUi(NotificationWrapper.defaults().with("hidden_status_icons", 2 | 1024).with("debug_logging", true));
        PhoneStatusBarView bar = new PhoneStatusBarView(context);
        StatusIconContainer icons = new StatusIconContainer(context);
        bar.addView(icons);
        base.invoke(PhoneStatusBarView.class.getDeclaredMethod("onFinishInflate"), bar);
        base.invoke(StatusIconContainer.class.getDeclaredMethod("setIgnoredSlots", List.class), icons, List.of("wifi"));
        assertEquals(List.of("wifi", "bluetooth", "headset", "wireless_headset"), icons.mIgnoredSlots);

        StatusIconContainer.Icon volume = new StatusIconContainer.Icon(context, "volume");
        icons.addView(volume);
        base.invoke(StatusIconContainer.class.getDeclaredMethod("onViewAdded", View.class), icons, volume);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(bar);
        base.invoke(PhoneStatusBarPolicy.class.getDeclaredMethod("updateVolumeZen"), new PhoneStatusBarPolicy());
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("FusionStatusBar").stream().anyMatch(log -> log.msg.startsWith("status-bar sound uptime=")
                && log.msg.contains(" trigger=policy ") && log.msg.contains(" volumeSlot=\"volume\" zenSlot=\"zen\" policyVolume=true policyZen=false surface=")
                && log.msg.contains(" container=StatusIconContainer@") && log.msg.contains(" volume=0/? zen=absent")));
    }
}
