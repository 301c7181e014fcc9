package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.statusbar.ConfigRegistry;
import app.statusbar.FeatureToggle;
import app.statusbar.MiscConfig;

import androidx.fragment.app.Fragment;

import com.miui.securitycenter.battery.ChargeProtectionFragment;
import com.miui.securitycenter.battery.NightChargeDialogActivity;
import com.miui.securitycenter.home.ScoreView;
import com.miui.securitycenter.utils.FeatureSupport;
import com.miui.securitycenter.video.VideoBoxGates;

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
     * host shows (the score), answers (a feature gate) or opens (a charge dialog); once off, the shown score comes back and
     * the host's own code runs.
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

        ConfigRegistry.publishConfig(new MiscConfig(false, false, EnumSet.of(FeatureToggle.SCORE_666, FeatureToggle.VIDEO_TEMPERATURE_LIMIT, FeatureToggle.SKIP_CHARGE_DIALOGS), 1));
        base.invoke(setScore, score, 95);
        base.invoke(showScore, score, "95");
        assertEquals("666", score.getText().toString());
        assertEquals(Boolean.TRUE, base.invoke(carSickness, null, context));
        Activity skippedDialog = Robolectric.buildActivity(NightChargeDialogActivity.class).get();
        base.invoke(onCreate, skippedDialog, (Object) null);
        assertTrue(skippedDialog.isFinishing());

        ConfigRegistry.publishConfig(MiscConfig.defaults());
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

    /** The module loaded into the security center at its supported version. */
    private ExampleXposedInterface loadSecurityCenter() {
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("com.miui.securitycenter", getClass().getClassLoader());
        params.applicationInfo.longVersionCode = 40001380L;
        new FusionModule(base, params).onPackageLoaded(params);
        return base;
    }
}
