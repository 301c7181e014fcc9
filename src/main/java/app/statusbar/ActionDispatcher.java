/*
 * Converts an index chosen in a settings control into a StateTransform and passes it to
 * SettingsControls. The kind given at construction is fixed for the instance. It decides the
 * second StateTransform argument and whether updateSettings or updateSecondary receives the
 * result, so one instance serves a single kind of choice.
 */
package app.statusbar;

import app.settings.ui.SettingsControls;

import java.util.function.IntConsumer;

// Maps a selected index to a state transform; kinds 17 and above go to the secondary update.
public final class ActionDispatcher implements IntConsumer {
    public final SettingsControls target;
    public final int kind;

    public ActionDispatcher(int kind, SettingsControls target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int index) {
        // Each call builds a fresh StateTransform from the index as given, with no range check
        // here. Kinds 0 to 16 use updateSettings. Kinds 17, 18 and 19 use updateSecondary, and so
        // does every other value, negatives included, which falls to the default with 15. Example:
        // kind 3 with index 2 calls updateSettings(new StateTransform(2, 7)).
        switch (kind) {
            case 0: target.updateSettings(new StateTransform(index, 14)); break;
            case 1: target.updateSettings(new StateTransform(index, 13)); break;
            case 2: target.updateSettings(new StateTransform(index, 21)); break;
            case 3: target.updateSettings(new StateTransform(index, 7)); break;
            case 4: target.updateSettings(new StateTransform(index, 11)); break;
            case 5: target.updateSettings(new StateTransform(index, 18)); break;
            case 6: target.updateSettings(new StateTransform(index, 25)); break;
            case 7: target.updateSettings(new StateTransform(index, 10)); break;
            case 8: target.updateSettings(new StateTransform(index, 19)); break;
            case 9: target.updateSettings(new StateTransform(index, 17)); break;
            case 10: target.updateSettings(new StateTransform(index, 9)); break;
            case 11: target.updateSettings(new StateTransform(index, 22)); break;
            case 12: target.updateSettings(new StateTransform(index, 16)); break;
            case 13: target.updateSettings(new StateTransform(index, 8)); break;
            case 14: target.updateSettings(new StateTransform(index, 20)); break;
            case 15: target.updateSettings(new StateTransform(index, 6)); break;
            case 16: target.updateSettings(new StateTransform(index, 12)); break;
            case 17: target.updateSecondary(new StateTransform(index, 23)); break;
            case 18: target.updateSecondary(new StateTransform(index, 24)); break;
            case 19: target.updateSecondary(new StateTransform(index, 5)); break;
            default: target.updateSecondary(new StateTransform(index, 15)); break;
        }
    }
}
