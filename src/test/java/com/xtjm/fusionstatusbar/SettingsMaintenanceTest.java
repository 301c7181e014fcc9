package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import app.hook.SettingsProvider;
import app.statusbar.ConfigProvider;
import app.statusbar.ConfigSessionManager;
import app.statusbar.ControlUtils;
import app.statusbar.DialogHolder;
import app.statusbar.ModuleSettings;
import app.statusbar.NotificationWrapper;
import app.statusbar.SettingsClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** S22 and S23: the settings page's module-logging switch and its reset row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMaintenanceTest {
    private static int storedHeight(MainActivity activity) {
        return ControlUtils.loadConfig(activity).statusBarHeight;
    }

    private static void waitForStoredHeight(MainActivity activity, int height) throws InterruptedException {
        for (int i = 0; i < 500 && storedHeight(activity) != height; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(height, storedHeight(activity));
    }

    /** S22: the switch writes the flag file, and the provider answers get_module_logging from it. */
    @Test
    public void loggingSwitchSetsTheFlagTheProviderReports() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MainActivity activity = MainActivityTest.start();
        ContentResolver resolver = activity.getContentResolver();
        boolean before = activity.loggingSwitch.isChecked();
        activity.loggingSwitch.performClick();
        assertEquals(!before, ModuleSettings.isLoggingEnabled(activity));
        assertEquals(!before, resolver.call(SettingsProvider.CONTENT_URI, "get_module_logging", null, null).getBoolean("enabled"));
        activity.loggingSwitch.performClick();
        assertEquals(before, resolver.call(SettingsProvider.CONTENT_URI, "get_module_logging", null, null).getBoolean("enabled"));
    }

    /** S23: the reset row, once confirmed, saves the default config. */
    @Test
    public void confirmedResetSavesTheDefaults() throws Exception {
        // A fresh process: the session singleton of an earlier test writes to that test's app.
        ConfigSessionManager.instance = null;
        MainActivity activity = MainActivityTest.start();
        int defaultHeight = NotificationWrapper.defaults().statusBarHeight;
        activity.applyConfig(NotificationWrapper.defaults().withStatusBarHeight(defaultHeight + 7));
        waitForStoredHeight(activity, defaultHeight + 7);
        new SettingsClickListener(activity, 6).onClick(null);
        DialogHolder confirm = (DialogHolder) activity.dialogHelper().entries.get(activity.dialogHelper().entries.size() - 1);
        assertTrue((Boolean) confirm.onChange.a());
        waitForStoredHeight(activity, defaultHeight);
        assertEquals(defaultHeight, activity.config.statusBarHeight);
    }
}
