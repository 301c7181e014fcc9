/*
 * Drives MainActivity's settings page under Robolectric through its click listeners. It checks the
 * saved config that ControlUtils.loadConfig reads back, along with the switches, toasts and the
 * provider's logging answer. Saves finish on another thread, so the helpers poll for them.
 * nextDialog spots a new backup dialog by comparing the notifier's last entry with the dialog it
 * was given, so each call must pass the dialog found just before it. Tests that use the editor
 * session clear ConfigSessionManager.instance before starting the activity.
 */
package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import app.hook.SettingsProvider;
import app.statusbar.ActionClickListener;
import app.statusbar.ConfigProvider;
import app.statusbar.ConfigSessionManager;
import app.statusbar.ControlUtils;
import app.statusbar.DialogHolder;
import app.statusbar.FusionConfigUtils;
import app.statusbar.ItemActionHandler;
import app.statusbar.ModuleSettings;
import app.statusbar.NotificationWrapper;
import app.statusbar.SettingsClickListener;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** S20, S22 and S23: the settings page's backup rows, module-logging switch and reset row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMaintenanceTest {
    /**
     * Reads the config back from storage each time, not the activity's in-memory copy, so it sees
     * only what the worker has already saved.
     */
    private static int storedHeight(MainActivity activity) {
        return ControlUtils.loadConfig(activity).statusBarHeight;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart (about 5 s), and idles the main looper so UI
        // updates posted by the save also run; a timeout returns silently.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void waitForStoredHeight(MainActivity activity, int height) throws InterruptedException {
        waitUntil(() -> storedHeight(activity) == height);
        // The assertion after the wait turns a timeout into a readable failure that shows the
        // height actually stored.
        assertEquals(height, storedHeight(activity));
    }

    /** Waits for a backup dialog shown after previous and returns it. */
    private static DialogHolder nextDialog(MainActivity activity, Object previous) throws InterruptedException {
        // The list is taken once, but the lambda reads it live, so entries added later are seen.
        List entries = activity.backupController().notifier.entries;
        // Identity comparison: with previous null any dialog counts; otherwise a new entry must
        // replace the last known one.
        waitUntil(() -> !entries.isEmpty() && entries.get(entries.size() - 1) != previous);
        return (DialogHolder) entries.get(entries.size() - 1);
    }

    /**
     * S20: a picked backup is imported once its preview is confirmed, and the page shows it; the
     * undo row asks first: cancelled, the import stays; confirmed, the old config is back.
     */
    @Test
    public void importedBackupIsUndoneOnlyWhenConfirmed() throws Exception {
        // Clears the session singleton so the session is rebuilt for this test's app rather than
        // an earlier one.
        ConfigSessionManager.instance = null;
        MainActivity activity = MainActivityTest.start();
        int height = storedHeight(activity);
        File file = new File(activity.getCacheDir(), "backup.json");
        // The backup differs from the stored config in two fields; for a stored height of 24 it
        // carries 29 and a hidden gesture line.
        Files.write(file.toPath(), FusionConfigUtils.serialize(NotificationWrapper.defaults().withStatusBarHeight(height + 5).withHideGestureLine(true)));
        // Row 4 starts a document picker for a result; the next two lines take that intent and
        // answer it with the backup file's URI.
        new ActionClickListener(activity, 4).onClick(null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        DialogHolder preview = nextDialog(activity, null);
        // Confirming the preview returns true and starts the import; both the saved height and the
        // switch are then awaited.
        assertTrue((Boolean) preview.onChange.a());
        waitForStoredHeight(activity, height + 5);
        waitUntil(() -> activity.hideGestureLineSwitch.isChecked());
        assertTrue(activity.hideGestureLineSwitch.isChecked());

        // Row 5 is the undo row, which shows a confirmation dialog titled backup_undo before doing
        // anything.
        new ActionClickListener(activity, 5).onClick(null);
        DialogHolder undo = nextDialog(activity, preview);
        assertEquals(activity.getString(R.string.backup_undo), undo.title);
        // Cancelling must leave the imported height (height + 5) in place.
        undo.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(height + 5, storedHeight(activity));

        // The import's own toast also said restored.
        ShadowToast.reset();
        new ActionClickListener(activity, 5).onClick(null);
        // This time the undo is confirmed, so the height before the import should come back.
        assertTrue((Boolean) nextDialog(activity, undo).onChange.a());
        waitForStoredHeight(activity, height);
        // The restored toast may be posted after the save lands, so it is awaited on its own.
        waitUntil(() -> activity.getString(R.string.backup_restored).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.backup_restored), ShadowToast.getTextOfLatestToast());
        // Checks a second field, so the undo has to restore the whole earlier config, not just the
        // height.
        assertFalse(ControlUtils.loadConfig(activity).hideGestureLine);
        assertFalse(activity.hideGestureLineSwitch.isChecked());
    }

    /** S22: the switch writes the flag file, and the provider answers get_module_logging from it. */
    @Test
    public void loggingSwitchSetsTheFlagTheProviderReports() throws Exception {
        // Registers ConfigProvider under its authority so that the resolver calls below are
        // answered in this test.
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MainActivity activity = MainActivityTest.start();
        ContentResolver resolver = activity.getContentResolver();
        // The starting value is read, not assumed, so the test holds whichever value the switch
        // starts with.
        boolean before = activity.loggingSwitch.isChecked();
        activity.loggingSwitch.performClick();
        assertEquals(!before, ModuleSettings.isLoggingEnabled(activity));
        assertEquals(!before, resolver.call(SettingsProvider.CONTENT_URI, "get_module_logging", null, null).getBoolean("enabled"));
        activity.loggingSwitch.performClick();
        // A second click must bring the provider's answer back to the start, so the flag follows
        // the switch both ways.
        assertEquals(before, resolver.call(SettingsProvider.CONTENT_URI, "get_module_logging", null, null).getBoolean("enabled"));
    }

    /**
     * S23: the reset row, once confirmed, saves the default config, and the page shows it; the
     * control center's switch (the editor session) too, so that the next editor edit keeps it off.
     */
    @Test
    public void confirmedResetSavesTheDefaults() throws Exception {
        // A fresh process: the session singleton of an earlier test writes to that test's app.
        ConfigSessionManager.instance = null;
        MainActivity activity = MainActivityTest.start();
        // For example, a default of 40 makes the applied height 47, giving the reset a saved value
        // to undo.
        int defaultHeight = NotificationWrapper.defaults().statusBarHeight;
        activity.applyConfig(NotificationWrapper.defaults().withStatusBarHeight(defaultHeight + 7));
        activity.hideGestureLineSwitch.performClick();
        // Both switches are flipped away from their defaults so that the reset has to turn them
        // back.
        activity.controlCenterSwitch.performClick();
        assertTrue(activity.controlCenterSwitch.isChecked());
        waitForStoredHeight(activity, defaultHeight + 7);
        new SettingsClickListener(activity, 6).onClick(null);
        // The reset's confirmation is taken straight from dialogHelper's list without waiting, so
        // the click must show it at once.
        DialogHolder confirm = (DialogHolder) activity.dialogHelper().entries.get(activity.dialogHelper().entries.size() - 1);
        assertTrue((Boolean) confirm.onChange.a());
        waitForStoredHeight(activity, defaultHeight);
        assertEquals(defaultHeight, activity.config.statusBarHeight);
        assertFalse(activity.hideGestureLineSwitch.isChecked());
        assertFalse(activity.controlCenterSwitch.isChecked());

        // An edit through the editor on a one-item list; the saved layout plan must follow it
        // while blur stays disabled, showing the session picked up the reset.
        new ItemActionHandler(activity, new ArrayList(Arrays.asList("wifi")), 0).accept(2);
        String edited = activity.currentSettings().layoutPlan;
        // edited is captured before the wait, so the saved plan is compared with the editor's
        // state right after the edit.
        waitUntil(() -> edited.equals(ControlUtils.loadConfig(activity).blurSettings.layoutPlan));
        assertEquals(edited, ControlUtils.loadConfig(activity).blurSettings.layoutPlan);
        assertFalse(ControlUtils.loadConfig(activity).blurSettings.enabled);
    }
}
