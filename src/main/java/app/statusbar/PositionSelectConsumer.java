package app.statusbar;

import app.settings.ui.SettingsControls;

import java.util.function.IntConsumer;

/**
 * Position dropdown of the battery (0), network (1) or signal (2) icon: top, middle or bottom.
 * The three positions stay distinct: the icon that held the chosen position takes the old one
 * (ArrayUpdater kind 7), and the other two dropdowns are then set to the stored positions.
 */
public final class PositionSelectConsumer implements IntConsumer {
    public final SettingsControls controls;
    public final int index;
    public final DropdownView[] groups;

    public PositionSelectConsumer(SettingsControls controls, int index, DropdownView[] groups) {
        this.controls = controls;
        this.index = index;
        this.groups = groups;
    }

    @Override
    public final void accept(int value) {
        controls.updateSettings(new ArrayUpdater(index, value, 7));
        DisplaySettings stored = ((ActivityGate) controls.state).activity.config.indicators;
        int[] positions = {stored.leftMode, stored.rightMode, stored.thirdMode};
        for (int i = 0; i < 3; i++) {
            // An entry is still null while the page is being built.
            if (i != index && groups[i] != null) {
                groups[i].setSelection(positions[i]);
            }
        }
    }
}
