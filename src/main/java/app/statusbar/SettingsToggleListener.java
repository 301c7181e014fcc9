/*
 * Each instance is bound to one index, chosen from MainActivity's settings switches and its
 * slider. onToggled writes the new value to the matching store, and if the write fails, it puts
 * the switch back and shows a save-failed toast. The activity's suppressSettingSave flag is raised
 * around each revert, so a listener call caused by the revert returns without saving; the
 * launcher-icon case uses suppressLauncherToggle in the same way. apply stores the slider value in
 * MiscConfig and, if that fails, moves the SeekBar back to the stored value.
 */
package app.statusbar;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.xtjm.fusionstatusbar.MainActivity;

import app.hook.AppLog;
import app.hook.SettingsProvider;
import color.ComplexColor;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * The index chooses the setting: 1 and 2 are the misc switches, 3 hides the launcher icon, 4 is
 * floating navigation, 5 is module logging, 6 hides the gesture line, and any other value is the
 * blur toggle.
 */
public final class SettingsToggleListener implements ToggleListener2, ValueApplier {
    public final int index;
    public final MainActivity activity;

    public SettingsToggleListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onToggled(boolean checked) {
        switch (index) {
            default: {
                MainActivity owner = activity;
                // Blur keeps every other field of the current config and has no suppress check and
                // no failure path.
                BlurConfig blur = owner.getBlurConfig();
                owner.applyBlurConfig(
                        blur.copy(
                                checked,
                                blur.radius,
                                blur.dimAmount,
                                blur.saturation,
                                blur.tintColor,
                                blur.tintAlpha,
                                blur.cornerRadius,
                                blur.scale,
                                blur.noiseAlpha));
                return;
            }
            case 1: {
                MainActivity owner = activity;
                if (!owner.suppressSettingSave) {
                    // The config is reloaded before each write so the other three fields keep
                    // their stored values; only the first field takes checked.
                    MiscConfig current = MiscConfig.load(owner);
                    if (!MiscConfig.save(owner, new MiscConfig(checked, current.screenshotClipboardEnabled, current.securityCenterItems, current.screenOnTimePrecisionMinutes))) {
                        // The flag is raised around setChecked, so a re-entrant onToggled for this
                        // index returns at the suppress check instead of writing again.
                        owner.suppressSettingSave = true;
                        owner.primarySwitch.setChecked(!checked);
                        owner.suppressSettingSave = false;
                        Toast.makeText(owner, R.string.editor_save_failed, 1).show();
                    }
                }
                return;
            }
            case 2: {
                MainActivity owner = activity;
                if (!owner.suppressSettingSave) {
                    MiscConfig current = MiscConfig.load(owner);
                    // Same as index 1, but for the second field and the secondary switch.
                    if (!MiscConfig.save(owner, new MiscConfig(current.removeChainStartDialog, checked, current.securityCenterItems, current.screenOnTimePrecisionMinutes))) {
                        owner.suppressSettingSave = true;
                        owner.secondarySwitch.setChecked(!checked);
                        owner.suppressSettingSave = false;
                        Toast.makeText(owner, R.string.editor_save_failed, 1).show();
                    }
                }
                return;
            }
            case 3: {
                MainActivity owner = activity;
                try {
                    int launcherState =
                            owner.getPackageManager()
                                    .getComponentEnabledSetting(
                                            new ComponentName(
                                                    owner.getPackageName(),
                                                    "com.xtjm.fusionstatusbar.LauncherActivity"));
                    // Any disabled state counts as a hidden launcher icon
                    boolean currentlyHidden =
                            launcherState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                    || launcherState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                                    || launcherState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
                    // The component is written only when its state differs: hiding disables it,
                    // and showing returns it to its default state.
                    if (currentlyHidden != checked) {
                        owner.getPackageManager()
                                .setComponentEnabledSetting(
                                        new ComponentName(
                                                owner.getPackageName(),
                                                "com.xtjm.fusionstatusbar.LauncherActivity"),
                                        checked
                                                ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                                : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                                        1);
                    }
                } catch (RuntimeException ignored) {
                    // The old value of suppressLauncherToggle is saved and restored in finally, so
                    // a nested revert does not clear a flag that a caller raised.
                    boolean wasSuppressing = owner.suppressLauncherToggle;
                    owner.suppressLauncherToggle = true;
                    try {
                        owner.hideLauncherIconSwitch.setChecked(!checked);
                    } finally {
                        owner.suppressLauncherToggle = wasSuppressing;
                    }
                    Toast.makeText(owner, R.string.hide_launcher_icon_failed, 1).show();
                }
                return;
            }
            case 4: {
                MainActivity owner = activity;
                if (!owner.suppressSettingSave) {
                    SharedPreferences appearance =
                            owner.getSharedPreferences("app_appearance", Context.MODE_PRIVATE);
                    // commit writes synchronously and reports failure, which the revert depends
                    // on; the navigation host, if there is one, changes only after a successful
                    // write.
                    if (!appearance.edit().putBoolean("floating_navigation", checked).commit()) {
                        owner.suppressSettingSave = true;
                        owner.floatingNavigationSwitch.setChecked(!checked);
                        owner.suppressSettingSave = false;
                        Toast.makeText(owner, R.string.editor_save_failed, 1).show();
                    } else {
                        NavigationHost navigation = owner.navigationState;
                        if (navigation != null) navigation.setFloating(checked);
                    }
                }
                return;
            }
            // Indices 5 and 6 come from the other version's SettingToggle (its modes 1 and 2).
            case 5: {
                MainActivity owner = activity;
                if (owner.suppressSettingSave) {
                    return;
                }
                // The logging flag and the change notification follow only a successful write of
                // the one-byte flag file; a failed write puts the switch back.
                synchronized (SettingsProvider.class) {
                    // The lock on SettingsProvider.class keeps this write and its notification
                    // from overlapping with other code that takes the same lock.
                    boolean persisted;
                    try {
                        // Device-protected storage is readable before the user unlocks the device;
                        // an IOException or RuntimeException from the path or the write counts as
                        // a failure.
                        File file = new File(owner.createDeviceProtectedStorageContext().getFilesDir(), "module_logging_v1");
                        new ComplexColor(file, 1).write(new byte[]{(byte) (checked ? 1 : 0)});
                        persisted = true;
                    } catch (IOException | RuntimeException e) {
                        persisted = false;
                    }
                    if (persisted) {
                        AppLog.setActive(checked);
                        try {
                            // A failed change notification is ignored, since the write has already
                            // succeeded.
                            owner.getContentResolver().notifyChange(SettingsProvider.CHANGE_URI, null, 0);
                        } catch (RuntimeException ignored) {
                        }
                        return;
                    }
                }
                // The revert runs only after the lock has been released.
                owner.suppressSettingSave = true;
                owner.loggingSwitch.setChecked(!checked);
                owner.suppressSettingSave = false;
                Toast.makeText(owner, R.string.editor_save_failed, 1).show();
                return;
            }
            case 6: {
                // Hide gesture line: the config is reapplied even when the flag is unchanged.
                NotificationWrapper config = activity.config;
                // No suppress check and no failure path here; applyConfig gets either the same
                // config or a copy with only this flag changed.
                activity.applyConfig(config.hideGestureLine == checked ? config : config.withHideGestureLine(checked));
                return;
            }
        }
    }

    @Override
    public void apply(int minutes) {
        MainActivity owner = activity;
        if (owner.suppressSettingSave) {
            return;
        }
        // The other three fields are reloaded, so only the precision changes.
        MiscConfig current = MiscConfig.load(owner);
        // The slider row hands on its value (1 to 60), which is stored as the level.
        MiscConfig updated = new MiscConfig(current.removeChainStartDialog, current.screenshotClipboardEnabled, current.securityCenterItems, minutes);
        if (MiscConfig.save(owner, updated)) {
            return;
        }
        View progressView = owner.screenOnSlider;
        if (progressView != null) {
            Object progressTag = progressView.getTag();
            // The SeekBar kept in the slider's tag is set back to the stored value minus one, so a
            // stored 5 gives progress 4; if the tag holds no SeekBar, only the toast follows.
            if (progressTag instanceof SeekBar) {
                ((SeekBar) progressTag).setProgress(current.screenOnTimePrecisionMinutes - 1);
            }
        }
        Toast.makeText(owner, R.string.editor_save_failed, 1).show();
    }
}
