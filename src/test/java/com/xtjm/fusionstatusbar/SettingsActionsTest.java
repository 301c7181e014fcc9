package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.statusbar.DialogHolder;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * S19, S21 and S22 on the settings page: hiding the launcher icon, the root restarts and the log
 * export. Root commands go to the recording su of src/test/bin, which surefire puts on PATH.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    private static final Path COMMANDS = Paths.get("target/su-commands.txt");
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Files.deleteIfExists(COMMANDS);
        activity = MainActivityTest.start();
        activity.selectPage(5);
    }

    /** Clicks the settings page's row titled titleRes. */
    private void click(int titleRes) {
        assertTrue(click(activity.pages.get(5), activity.getString(titleRes)));
    }

    private static boolean click(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText()) && ((View) view.getParent()).isClickable()) {
            return ((View) view.getParent()).performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), title)) return true;
        }
        return false;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** S19: the switch disables the launcher alias, and switched off gives it back its manifest state. */
    @Test
    public void hideLauncherIconDisablesAndRestoresTheAlias() {
        ComponentName alias = new ComponentName(activity, "com.xtjm.fusionstatusbar.LauncherActivity");
        activity.hideLauncherIconSwitch.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager().getComponentEnabledSetting(alias));
        activity.hideLauncherIconSwitch.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, activity.getPackageManager().getComponentEnabledSetting(alias));
    }

    /** S21: the confirmed home-screen restart kills and starts the launcher as root; the SystemUI restart kills SystemUI. */
    @Test
    public void restartsRunTheirRootCommands() throws Exception {
        click(R.string.restart_desktop);
        DialogHolder confirm = (DialogHolder) activity.dialogHelper().entries.get(activity.dialogHelper().entries.size() - 1);
        assertTrue((Boolean) confirm.onChange.a());
        waitUntil(() -> activity.restartTask == null);
        click(R.string.restart_systemui);
        View button = activity.findViewById(R.id.restart_systemui_button);
        waitUntil(button::isEnabled);
        assertEquals(Arrays.asList("killall -9 com.miui.home",
                "am start -a android.intent.action.MAIN -c android.intent.category.HOME -p com.miui.home",
                "killall -9 com.android.systemui"), Files.readAllLines(COMMANDS));
    }

    /** S21: a root command that does not end is given up after 15 s, so a restart cannot stay busy. */
    @Test
    public void aHangingRootCommandTimesOut() {
        assertFalse(MainActivity.runRootCommand("sleep 20"));
    }

    /** S22: the picked document gets the module's lines of the system log, read as root. */
    @Test
    public void logExportWritesTheModuleLinesToThePickedDocument() throws Exception {
        String module = "05-01 10:00:00.000  1000  1000 I FusionStatusBar: fused icon attached";
        Files.write(Paths.get("target/logcat.txt"), Arrays.asList("05-01 10:00:00.000  1000  1000 I ActivityManager: start", module));
        click(R.string.export_logs);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        Uri document = Uri.parse("content://documents/fusion-statusbar-logs.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
        waitUntil(() -> activity.findViewById(R.id.export_logs_button).isEnabled());
        assertEquals(module + "\n", written.toString(StandardCharsets.UTF_8.name()));
        assertEquals(Arrays.asList("logcat -d -v threadtime"), Files.readAllLines(COMMANDS));
    }
}
