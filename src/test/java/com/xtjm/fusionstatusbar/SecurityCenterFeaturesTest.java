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

import com.miui.securitycenter.battery.NightChargeDialogActivity;
import com.miui.securitycenter.home.ScoreView;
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
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("com.miui.securitycenter", getClass().getClassLoader());
        params.applicationInfo.longVersionCode = 40001380L;
        new FusionModule(base, params).onPackageLoaded(params);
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
}
