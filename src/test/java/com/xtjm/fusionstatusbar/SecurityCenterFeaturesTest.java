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
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.statusbar.BatteryPrefUtils;
import app.statusbar.ConfigRegistry;
import app.statusbar.FeatureToggle;
import app.statusbar.HookSupport;
import app.statusbar.MiscConfig;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.miui.securitycenter.battery.BatteryDetailsFragment;
import com.miui.securitycenter.battery.ChargeDialogs;
import com.miui.securitycenter.battery.ChargeProtectionFragment;
import com.miui.securitycenter.battery.NightChargeDialogActivity;
import com.miui.securitycenter.game.GameLaunchController;
import com.miui.securitycenter.home.HomeCardBinder;
import com.miui.securitycenter.home.HomeHeaderView;
import com.miui.securitycenter.home.ScoreView;
import com.miui.securitycenter.utils.FeatureSupport;
import com.miui.securitycenter.video.VideoBoxGates;
import com.miui.securitycenter.video.VideoTemperatureSettings;

import miui.securitycenter.powercenter.BatteryStatsUtils;
import miuix.preference.TextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class SecurityCenterFeaturesTest {
    /**
     * Security center at its supported version: while a feature is on, its hook changes what the
     * host shows (the score), answers (a feature gate), opens (a charge dialog) or sets (the game
     * boot property); once off, the shown score, the property and the video temperature
     * protection come back and the host's own code runs.
     */
    @Test
    public void featureHooksActOnTheHostOnlyWhileOn() throws Exception {
        ExampleXposedInterface base = loadSecurityCenter();
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), "settings_car_sickness_mode", 1);
        Method carSickness = VideoBoxGates.class.getDeclaredMethod("isCarSicknessMode", Context.class);
        ScoreView score = new ScoreView(context);
        Method setScore = ScoreView.class.getDeclaredMethod("setScore", int.class);
        Method showScore = ScoreView.class.getDeclaredMethod("d", CharSequence.class);

        Method onCreate = NightChargeDialogActivity.class.getDeclaredMethod("onCreate", Bundle.class);
        Activity shownDialog = Robolectric.buildActivity(NightChargeDialogActivity.class).get();
        base.invoke(onCreate, shownDialog, (Object) null);
        assertFalse(shownDialog.isFinishing());

        Method showChargeDialog = ChargeDialogs.class.getDeclaredMethod("showChargeDialog", Context.class);
        base.invoke(showChargeDialog, null, context);
        assertEquals(1, ChargeDialogs.shown);
        GameLaunchController game = new GameLaunchController("com.tencent.tmgp.sgame");
        Method onLaunch = GameLaunchController.class.getDeclaredMethod("onLaunch", boolean.class);
        SystemProperties.set("debug.game.video.boot", "false");
        VideoTemperatureSettings.getInstance().protectionOff = true;

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.SCORE_666, FeatureToggle.VIDEO_TEMPERATURE_LIMIT,
                FeatureToggle.SKIP_CHARGE_DIALOGS, FeatureToggle.GAME_THREE_SECOND_LAUNCH), 1));
        base.invoke(setScore, score, 95);
        base.invoke(showScore, score, "95");
        assertEquals("666", score.getText().toString());
        assertEquals(Boolean.TRUE, base.invoke(carSickness, null, context));
        Activity skippedDialog = Robolectric.buildActivity(NightChargeDialogActivity.class).get();
        base.invoke(onCreate, skippedDialog, (Object) null);
        assertTrue(skippedDialog.isFinishing());
        base.invoke(showChargeDialog, null, context);
        assertEquals(1, ChargeDialogs.shown);
        assertEquals(1, ChargeDialogs.accepted);
        base.invoke(onLaunch, game, true);
        assertEquals("true", SystemProperties.get("debug.game.video.boot"));

        ConfigRegistry.publishConfig(MiscConfig.defaults());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", SystemProperties.get("debug.game.video.boot"));
        assertFalse(VideoTemperatureSettings.getInstance().protectionOff);
        assertEquals("95", score.getText().toString());
        base.invoke(showScore, score, "80");
        assertEquals("80", score.getText().toString());
        assertEquals(Boolean.FALSE, base.invoke(carSickness, null, context));
    }

    /**
     * Charge protection on a page that starts with both options off: while on, its refresh runs
     * with both forced on and a resume refreshes nothing more; once off, the next resume refreshes
     * it once and its own options come back. The example host runs the refresh that a resume calls
     * unhooked, so the page's next refresh goes through the hooks.
     */
    @Test
    public void chargeProtectionOptionsComeBackOnceOff() throws Exception {
        ExampleXposedInterface base = loadSecurityCenter();
        ChargeProtectionFragment page = new ChargeProtectionFragment();
        page.onAttach(RuntimeEnvironment.getApplication());
        Method refresh = ChargeProtectionFragment.class.getDeclaredMethod("refreshPreferences");
        Method resume = Fragment.class.getDeclaredMethod("onResume");

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.CHARGE_FEATURES), 1));
        base.invoke(refresh, page);
        assertTrue(page.p && page.q);
        base.invoke(resume, page);
        assertEquals(1, page.refreshes);

        ConfigRegistry.publishConfig(MiscConfig.defaults());
        base.invoke(resume, page);
        assertEquals(2, page.refreshes);
        base.invoke(refresh, page);
        assertFalse(page.p || page.q);
        base.invoke(resume, page);
        assertEquals(3, page.refreshes);
    }

    /**
     * Phone manager gates: while its feature is on a gate answers true, the String-key one for a
     * named key only (a blank key asks the host); once off, the host answers.
     */
    @Test
    public void supportGatesAnswerTrueWhileTheirFeatureIsOn() throws Exception {
        ExampleXposedInterface base = loadSecurityCenter();
        Method chargePage = FeatureSupport.class.getDeclaredMethod("isChargeProtectionSupported");
        Method fastLaunch = FeatureSupport.class.getDeclaredMethod("isFastLaunchSupported", String.class);

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.CHARGE_FEATURES, FeatureToggle.GAME_THREE_SECOND_LAUNCH), 1));
        assertEquals(Boolean.TRUE, base.invoke(chargePage, null));
        assertEquals(Boolean.TRUE, base.invoke(fastLaunch, null, "com.tencent.tmgp.sgame"));
        assertEquals(Boolean.FALSE, base.invoke(fastLaunch, null, " "));

        ConfigRegistry.publishConfig(MiscConfig.defaults());
        assertEquals(Boolean.FALSE, base.invoke(chargePage, null));
        assertEquals(Boolean.FALSE, base.invoke(fastLaunch, null, "com.tencent.tmgp.sgame"));
    }

    /**
     * Battery details and screen-on time: the battery page's creation adds the module's rows, a
     * listed reference row is kept out of the battery info category, and a resume fills the
     * rows (the screen-on time rounded down to the precision); once off, a resume removes them.
     */
    @Test
    public void batteryPageShowsDetailsAndScreenOnTimeWhileOn() throws Exception {
        ExampleXposedInterface base = loadSecurityCenter();
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 253));
        BatteryStatsUtils.screenOnTimeUs = 90 * 60_000_000L;
        BatteryDetailsFragment page = new BatteryDetailsFragment();
        page.onAttach(context);
        Method create = BatteryDetailsFragment.class.getDeclaredMethod("onCreatePreferences", Bundle.class, String.class);
        Method addPreference = PreferenceGroup.class.getDeclaredMethod("addPreference", Preference.class);
        Method resume = Fragment.class.getDeclaredMethod("onResume");

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.BATTERY_DETAILS, FeatureToggle.SCREEN_ON_TIME), 20));
        base.invoke(create, page, null, null);
        PreferenceGroup info = (PreferenceGroup) page.c.findPreference("preference_key_category_battery_info");
        TextPreference cycles = new TextPreference(context);
        cycles.setKey("reference_cycle_count");
        assertEquals(Boolean.FALSE, base.invoke(addPreference, info, cycles));
        assertFalse(info.preferences.contains(cycles));
        base.invoke(resume, page);
        BatteryPrefUtils.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25.3 °C", page.e.getText());
        assertEquals("--", ((TextPreference) page.c.findPreference("fusion_battery_design_capacity")).getText());
        assertEquals("4500 mAh", ((TextPreference) page.c.findPreference("fusion_battery_full_capacity")).getText());
        assertEquals("1小时20分钟", ((TextPreference) page.c.findPreference("fusion_screen_on_time")).getText());

        ConfigRegistry.publishConfig(MiscConfig.defaults());
        base.invoke(resume, page);
        assertNull(page.c.findPreference("fusion_battery_design_capacity"));
        assertNull(page.c.findPreference("fusion_screen_on_time"));
    }

    /**
     * Home warnings: while on, a bound card shows the host's normal text without its red dot and
     * the header's status line that shows a warning text is hidden; once off, both come back.
     */
    @Test
    public void homeWarningsAreHiddenWhileOn() throws Exception {
        ExampleXposedInterface base = loadSecurityCenter();
        Context host = hostContext();
        HomeCardBinder.CardHolder card = new HomeCardBinder.CardHolder();
        card.titleTextView = new TextView(host);
        card.summaryTextView = new TextView(host);
        card.redPointView = new ImageView(host);
        Method bind = HomeCardBinder.class.getDeclaredMethod("bind", int.class, HomeCardBinder.CardHolder.class);
        HomeHeaderView header = new HomeHeaderView(host);
        Method updateStatus = HomeHeaderView.class.getDeclaredMethod("updateStatus", CharSequence.class);

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.HIDE_HOME_WARNINGS), 1));
        base.invoke(bind, new HomeCardBinder(), 0, card);
        assertEquals("No risks", card.summaryTextView.getText().toString());
        assertEquals(View.GONE, card.redPointView.getVisibility());
        base.invoke(updateStatus, header, "Risks found");
        assertEquals(View.INVISIBLE, header.statusTextView.getVisibility());

        ConfigRegistry.publishConfig(MiscConfig.defaults());
        assertEquals("3 risks found", card.summaryTextView.getText().toString());
        assertEquals(View.VISIBLE, card.redPointView.getVisibility());
        assertEquals(View.VISIBLE, header.statusTextView.getVisibility());
    }

    /** A context of the host, whose resources hold its normal-card colours and the texts HookSupport.colorResIds name. */
    private static Context hostContext() {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                int[] texts = HookSupport.colorResIds;
                return id == texts[0] ? "No risks" : id == texts[1] ? "Risks found" : id == texts[2] ? "Scan now" : super.getString(id);
            }

            @Override
            public ColorStateList getColorStateList(int id, Resources.Theme theme) {
                return id == 2131103410 || id == 2131103409 ? ColorStateList.valueOf(Color.GREEN) : super.getColorStateList(id, theme);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** The module loaded into the security center at its supported version. */
    private ExampleXposedInterface loadSecurityCenter() {
        // A fresh host process: no config listeners or counted dialogs of an earlier test.
        ConfigRegistry.listeners.clear();
        ChargeDialogs.shown = 0;
        ChargeDialogs.accepted = 0;
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("com.miui.securitycenter", getClass().getClassLoader());
        params.applicationInfo.longVersionCode = 40001380L;
        new FusionModule(base, params).onPackageLoaded(params);
        return base;
    }
}
