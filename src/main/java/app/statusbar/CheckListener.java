/*
 * Reacts to a compound button being toggled by enabling or disabling the paired text field to
 * match the new checked state, then pushing that state into the settings controls. Kind 0 sends
 * FlagUpdater(2, checked) through updateSettings; any other kind sends FlagUpdater(3, checked)
 * through updateSecondary.
 */
package app.statusbar;

import android.widget.CompoundButton;
import android.widget.EditText;

import app.settings.ui.SettingsControls;

public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsControls controls;
    public final EditText editText;

    public CheckListener(SettingsControls settingsControls, EditText editText, int i) {
        this.kind = i;
        this.controls = settingsControls;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                this.editText.setEnabled(z);
                FlagUpdater updater2 = new FlagUpdater(2, z);
                this.controls.updateSettings(updater2);
                return;
            default:
                this.editText.setEnabled(z);
                FlagUpdater updater3 = new FlagUpdater(3, z);
                this.controls.updateSecondary(updater3);
                return;
        }
    }
}
