/*
 * Keeps an EditText enabled only while its toggle is checked, and reports each change to the
 * owning settings controls.
 */
package app.hook;

import android.widget.CompoundButton;
import android.widget.EditText;

import app.settings.ui.SettingsControls;

public final class TextToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsControls owner;
    public final EditText editText;

    public TextToggleListener(SettingsControls owner, EditText editText, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.mode) {
            // Mode 0 sends a ToggleChange of kind 2, and every other mode sends kind 3 with the
            // same checked state.
            case 0 -> {
                this.editText.setEnabled(checked);
                ToggleChange change = new ToggleChange(2, checked);
                this.owner.updateSettings(change);
            }
            default -> {
                this.editText.setEnabled(checked);
                ToggleChange change = new ToggleChange(3, checked);
                this.owner.updateSettings(change);
            }
        }
    }
}
