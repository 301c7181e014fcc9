/*
 * IntConsumer that saves a selected value into the settings section through an ArrayUpdater, then
 * resyncs three dropdowns from the updated display settings.
 */
package app.statusbar;

import app.settings.ui.SettingsControls;

import java.util.function.IntConsumer;

public final class TripleColorApplier implements IntConsumer {
    public final SettingsControls host;
    public final int sectionId;
    public final DropdownView[] targets;


    public TripleColorApplier(SettingsControls settings, int sectionId, DropdownView[] tgs) {
        this.host = settings;
        this.sectionId = sectionId;
        this.targets = tgs;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        ArrayUpdater update = new ArrayUpdater(this.sectionId, i, 7);
        SettingsControls host = this.host;
        host.updateSettings(update);
        // Needs at least three targets: index 0 shows leftMode, 1 shows rightMode and 2 shows
        // thirdMode. Each is read again from config after the update rather than taken from i.
        for (int index = 0; index < 3; index++) {
            DropdownView targetView = this.targets[index];
            DisplaySettings displaySettings = ((ActivityGate) host.state).activity.config.displaySettings;
            targetView.setSelection(index == 0 ? displaySettings.leftMode : index == 1 ? displaySettings.rightMode : displaySettings.thirdMode);
        }
    }
}
