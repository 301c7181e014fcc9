/*
 * Turns a switch toggle into a CheckedEvent for SettingsControls.updateSettings and then runs the
 * change callback, so the callback only runs after updateSettings returns.
 */
package app.hook;

import android.widget.CompoundButton;

import app.settings.ui.SettingsControls;
import app.statusbar.SwitchStateRunnable;

/** Dispatches a checked event with the new state, then runs the change callback. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public final SettingsControls dispatcher;
    public final SwitchStateRunnable onChanged;


    public CheckedChangeListener(SettingsControls dispatcher, SwitchStateRunnable onChanged, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.onChanged = onChanged;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Kind 0 builds CheckedEvent(0, checked) and every other kind builds CheckedEvent(1,
        // checked); the checked value is passed on unchanged and the button itself is not used.
        switch (this.kind) {
            case 0: {
                dispatcher.updateSettings(new CheckedEvent(0, checked));
                this.onChanged.run();
                break;
            }
            default: {
                dispatcher.updateSettings(new CheckedEvent(1, checked));
                this.onChanged.run();
                break;
            }
        }
    }

}
