/*
 * One listener for several settings controls, picked by mode. Each mode writes the new value, and
 * on failure sets the control back to the old value with a guard flag raised, so the change is not
 * handled again, and shows a toast. apply handles the screen-on time precision slider.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import app.storage.AtomicFileWriter;

import java.io.File;
import java.io.IOException;

public final class SettingToggle implements BooleanListener, IntListener {
    /**
     * 1 is logging, 2 the editor's enabled flag, 3 the chain-start dialog, 4 the screenshot
     * clipboard, 5 hiding the launcher icon, 6 floating navigation, and any other value the blur
     * enabled flag.
     */
    public final int mode;

    public final MainActivity activity;

    public SettingToggle(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void apply(int minutes) {
        MainActivity owner = this.activity;
        // While updatingToggles is set, controls are being changed by code, and saving those
        // changes would write the same values back.
        if (owner.updatingToggles) return;
        MiscConfig current = MiscConfig.load(owner);
        // All other fields are copied from a fresh load, so only the minutes change.
        MiscConfig next = new MiscConfig(current.removeChainStartDialog, current.screenshotClipboardEnabled, current.securityCenterItems, minutes);
        if (!MiscConfig.save(owner, next)) {
            View control = owner.precisionControl;
            Object tag = control == null ? null : control.getTag();
            // The SeekBar is kept as the control's tag, and its progress is 0-based: e.g. 15
            // minutes is progress 14.
            if (tag instanceof SeekBar) ((SeekBar) tag).setProgress(current.screenOnTimePrecisionMinutes - 1);
            Toast.makeText(owner, R.string.editor_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onChanged(boolean enabled) {
        switch (this.mode) {
            case 1:
                {
                    MainActivity activity = this.activity;
                    if (activity.updatingToggles) {
                        return;
                    }
                    // Locks the same object that other code on SettingsProvider.class can lock.
                    // The file holds a single byte: 1 for on, 0 for off.
                    synchronized (SettingsProvider.class) {
                        boolean persisted;
                        try {
                            File file = new File(activity.createDeviceProtectedStorageContext().getFilesDir(), "module_logging_v1");
                            new AtomicFileWriter(file, 1).write(new byte[]{(byte) (enabled ? 1 : 0)});
                            persisted = true;
                        } catch (IOException | RuntimeException e) {
                            persisted = false;
                        }
                        if (persisted) {
                            // The in-process logging state changes only after the write succeeded.
                            // A failed change notification is ignored, since the value is already
                            // stored.
                            AppLog.setActive(enabled);
                            try {
                                activity.getContentResolver().notifyChange(SettingsProvider.CHANGE_URI, null, 0);
                            } catch (RuntimeException ignored) {
                            }
                            return;
                        }
                    }
                    // Sets the switch back with updatingToggles raised, so the revert does not
                    // trigger another save.
                    activity.updatingToggles = true;
                    activity.loggingSwitch.setChecked(!enabled);
                    activity.updatingToggles = false;
                    Toast.makeText(activity, io.github.yudigaga.fusionstatusbar.R.string.editor_save_failed, 1).show();
                    return;
                }
            case 2:
                {
                    MainActivity activity = this.activity;
                    EditorState state = activity.editorState;
                    // Same value: the current state is applied again unchanged. Otherwise a copy
                    // is applied with only enabled replaced.
                    if (state.enabled == enabled) {
                        activity.applyEditorState(state);
                        return;
                    }
                    activity.applyEditorState(new EditorState(state, state.mode, state.variant, enabled));
                    return;
                }
            case 3:
                {
                    MainActivity activity = this.activity;
                    if (activity.updatingToggles) {
                        return;
                    }
                    MiscConfig current = MiscConfig.load(activity);
                    if (!MiscConfig.save(activity, new MiscConfig(enabled, current.screenshotClipboardEnabled, current.securityCenterItems, current.screenOnTimePrecisionMinutes))) {
                        activity.updatingToggles = true;
                        activity.chainDialogSwitch.setChecked(!enabled);
                        activity.updatingToggles = false;
                        Toast.makeText(activity, io.github.yudigaga.fusionstatusbar.R.string.editor_save_failed, 1).show();
                    }
                    return;
                }
            case 4:
                {
                    MainActivity activity = this.activity;
                    if (activity.updatingToggles) {
                        return;
                    }
                    MiscConfig current = MiscConfig.load(activity);
                    if (!MiscConfig.save(activity, new MiscConfig(current.removeChainStartDialog, enabled, current.securityCenterItems, current.screenOnTimePrecisionMinutes))) {
                        activity.updatingToggles = true;
                        activity.clipboardSwitch.setChecked(!enabled);
                        activity.updatingToggles = false;
                        Toast.makeText(activity, io.github.yudigaga.fusionstatusbar.R.string.editor_save_failed, 1).show();
                    }
                    return;
                }
            case 5:
                {
                    MainActivity activity = this.activity;
                    int[] drawables = MainActivity.DRAWABLE_IDS;
                    try {
                        PackageManager manager = activity.getPackageManager();
                        ComponentName component = new ComponentName(activity.getPackageName(), "com.xtjm.fusionstatusbar.LauncherActivity");
                        int state = manager.getComponentEnabledSetting(component);
                        // Any disabled state counts as hidden, and only those three states do.
                        boolean hidden = state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
                        // Writes only on a real change, e.g. hiding an icon that is already
                        // disabled makes no call. DONT_KILL_APP keeps this activity running.
                        if (hidden != enabled) {
                            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getPackageName(), "com.xtjm.fusionstatusbar.LauncherActivity"), enabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                        }
                    } catch (RuntimeException e) {
                        boolean wasProgrammatic = activity.suppressSwitchEvents;
                        // Reverts with events suppressed, and the finally restores the previous
                        // flag, so a nested suppression is kept.
                        activity.suppressSwitchEvents = true;
                        try {
                            activity.hideIconSwitch.setChecked(!enabled);
                        }
                        finally {
                            activity.suppressSwitchEvents = wasProgrammatic;
                        }
                        android.widget.Toast.makeText(activity, io.github.yudigaga.fusionstatusbar.R.string.hide_launcher_icon_failed, android.widget.Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            case 6:
                {
                    MainActivity activity = this.activity;
                    if (activity.updatingToggles) {
                        return;
                    }
                    // commit() is synchronous and returns whether the write succeeded, so a
                    // failure can be reverted right away.
                    boolean persisted = activity.getSharedPreferences("app_appearance", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("floating_navigation", enabled)
                            .commit();
                    if (!persisted) {
                        activity.updatingToggles = true;
                        activity.floatingNavSwitch.setChecked(!enabled);
                        activity.updatingToggles = false;
                        Toast.makeText(activity, R.string.editor_save_failed, Toast.LENGTH_LONG).show();
                    } else {
                        PreviewController previewController = activity.previewController;
                        // The preview is updated only after the value is stored.
                        if (previewController != null) previewController.setFloatingNavigation(enabled);
                    }
                    return;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    int[] drawables = MainActivity.DRAWABLE_IDS;
                    BlurParams params = activity.currentBlurParams();
                    // Copies the current blur parameters, with only enabled changed.
                    activity.applyBlurParams(
                            params.copy(
                                    enabled,
                                    params.radius,
                                    params.saturation,
                                    params.brightness,
                                    params.dimAmount,
                                    params.tintColor,
                                    params.tintAlpha,
                                    params.cornerRadius,
                                    params.noiseAlpha
                            )
                    );
                    return;
                }
        }
    }
}
