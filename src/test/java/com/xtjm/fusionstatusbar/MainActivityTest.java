package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import app.statusbar.ConfigSessionManager;
import app.statusbar.FeatureToggle;
import app.statusbar.MiscConfig;
import app.statusbar.NotificationWrapper;

import io.github.yudigaga.fusionstatusbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app and waits until the page builder has run (it follows a load on a worker). */
    public static MainActivity start() throws InterruptedException {
        return ready(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Waits until the page builder of the started (or recreated) activity has run. */
    public static MainActivity ready(MainActivity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !activity.initialized && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.initialized);
        return activity;
    }

    private static boolean isUnder(View view, View ancestor) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) return true;
        }
        return false;
    }

    /** The app opens on page 0 of six, the loading cover gone and the misc rows built on page 4. */
    @Test
    public void startsOnFirstPageWithRowsBuilt() throws Exception {
        MainActivity activity = start();
        assertEquals(6, activity.pages.size());
        assertEquals(View.VISIBLE, activity.pages.get(0).getVisibility());
        for (int i = 1; i < 6; i++) assertEquals(View.GONE, activity.pages.get(i).getVisibility());
        assertNull(activity.loadingView);
        assertTrue(isUnder(activity.primarySwitch, activity.pages.get(4)));
        assertTrue(isUnder(activity.screenOnSlider, activity.pages.get(4)));
        assertEquals(MiscConfig.load(activity).screenOnTimePrecisionMinutes - 1, ((SeekBar) activity.screenOnSlider.getTag()).getProgress());
    }

    /**
     * A click on a switch row's real Switch (a system switch, a security-center feature) and a key
     * press on a slider row's real SeekBar (a user change: a programmatic setProgress only moves
     * the label) save the misc config.
     */
    @Test
    public void switchAndSliderRowsSaveTheirSettings() throws Exception {
        MainActivity activity = start();
        activity.primarySwitch.performClick();
        assertTrue(activity.primarySwitch.isChecked());
        assertTrue(MiscConfig.load(activity).removeChainStartDialog);
        activity.featureSwitches.get(FeatureToggle.SCORE_666).performClick();
        assertEquals(EnumSet.of(FeatureToggle.SCORE_666), MiscConfig.load(activity).securityCenterItems);

        SeekBar seekBar = (SeekBar) activity.screenOnSlider.getTag();
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(seekBar.getProgress() > 0);
        MiscConfig saved = MiscConfig.load(activity);
        assertEquals(1 + seekBar.getProgress(), saved.screenOnTimePrecisionMinutes);
        assertTrue(saved.removeChainStartDialog);
    }

    /** The legacy form's weather and double-row switches set their own fields, not telemetry slots. */
    @Test
    public void legacySwitchesWriteTheirOwnFields() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.show_weather_switch).performClick();
        activity.findViewById(R.id.double_row_switch).performClick();
        NotificationWrapper config = activity.config;
        assertTrue(config.showWeather);
        assertTrue(config.doubleRow);
        assertFalse(config.telemetry.isEnabled(0) || config.telemetry.isEnabled(1));
    }

    /** Each navigation index shows its own page and hides the others. */
    @Test
    public void selectPageOpensEachPage() throws Exception {
        MainActivity activity = start();
        for (int i = 0; i < 6; i++) {
            activity.selectPage(i);
            for (int j = 0; j < 6; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.pages.get(j).getVisibility());
            }
            assertTrue(activity.navItems[i].isSelected());
        }
    }

    /**
     * A language picked on the settings page is applied by the activity the system recreates, and
     * only then: a later choice in the system's settings stays over the next recreation.
     */
    @Test
    public void aPickedLanguageIsAppliedOnceByTheRecreatedActivity() throws Exception {
        ConfigSessionManager.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ready(controller.get()).localeSelector.dropdown.getChildAt(1).performClick();
        LocaleManager locales = ready(controller.recreate().get()).getSystemService(LocaleManager.class);
        assertEquals(LocaleList.forLanguageTags("zh-Hans"), locales.getApplicationLocales());
        locales.setApplicationLocales(LocaleList.forLanguageTags("ja"));
        ready(controller.recreate().get());
        assertEquals(LocaleList.forLanguageTags("ja"), locales.getApplicationLocales());
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
    }
}
