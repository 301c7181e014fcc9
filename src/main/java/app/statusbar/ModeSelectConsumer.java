/*
 * An IntConsumer whose kind decides what the chosen integer updates. Kinds 0 to 7 pass
 * SettingsControls.updatePrimary an ArrayUpdater built from index, the value and a code that
 * depends on the kind. Any other kind treats target as MainActivity and replaces its snapshot with
 * one whose slot at index holds the value. If target's type does not match the kind, the cast
 * throws ClassCastException.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import app.settings.ui.SettingsControls;

import java.util.function.IntConsumer;

public final class ModeSelectConsumer implements IntConsumer {
    public final int kind;
    public final int index;
    public final Object target;

    public ModeSelectConsumer(int i, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = i;
    }

    @Override
    public void accept(int value) {
        // The third ArrayUpdater argument is a separate code, not the kind itself: kind 0 passes
        // 2, and kind 3 passes 0.
        switch (kind) {
            case 0:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 2));
                break;
            case 1:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 1));
                break;
            case 2:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 4));
                break;
            case 3:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 0));
                break;
            case 4:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 5));
                break;
            case 5:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 6));
                break;
            case 6:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 3));
                break;
            case 7:
                ((SettingsControls) target).updatePrimary(new ArrayUpdater(index, value, 8));
                break;
            default:
                MainActivity activity = (MainActivity) target;
                // Values that arrive while updatingUi is set are dropped.
                if (!activity.updatingUi) {
                    PuzzleState state = activity.snapshot.state;
                    int currentValue = state.getPosition(index);
                    // A new snapshot is applied only when the value differs, so choosing the
                    // current position again causes no update.
                    if (value != currentValue) {
                        NotificationWrapper snapshot = activity.snapshot;
                        NotificationWrapper modified = snapshot.withState(snapshot.state.updateSlot(index, value));
                        activity.applySnapshot(modified);
                    }
                }
                break;
        }
    }
}
