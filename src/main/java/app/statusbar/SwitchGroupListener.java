package app.statusbar;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.settings.ui.SettingsControls;

/**
 * Group switch listener: enables or disables the container's controls and,
 * depending on the mode, some sibling switches, then hands the new state to
 * the owner as a {@link ConfigUpdater}.
 *
 * <p>Mode 2 toggles the first sibling switch, mode 1 the second and third.
 */
public final class SwitchGroupListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout container;
    public final int mode;
    public final Switch[] switches;
    public final SettingsControls owner;

    public SwitchGroupListener(SettingsControls owner, LinearLayout container, int mode, Switch[] switches) {
        this.owner = owner;
        this.container = container;
        this.mode = mode;
        this.switches = switches;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The container's controls are always enabled exactly when the switch is checked, whatever
        // the mode.
        SettingsControls.setEnabledRecursive(container, isChecked);
        // Null entries are skipped, but the array must still be long enough: index 0 for mode 2,
        // indexes 1 and 2 for mode 1.
        if (mode == 2) {
            Switch sw = switches[0];
            if (sw != null) {
                sw.setEnabled(isChecked);
            }
        }

        if (mode == 1) {
            Switch sw1 = switches[1];
            if (sw1 != null) {
                sw1.setEnabled(isChecked);
            }
            Switch sw2 = switches[2];
            if (sw2 != null) {
                sw2.setEnabled(isChecked);
            }
        }
        // The owner is told on every change, in every mode, only after the enabling above is done.
        ConfigUpdater configUpdater = new ConfigUpdater(mode, isChecked);
        owner.updatePrimary(configUpdater);
    }
}
