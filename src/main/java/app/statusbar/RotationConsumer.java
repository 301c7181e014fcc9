/*
 * Turns a signed int into one of four side actions on a PowerMenuLayout. Mode 0 maps negative
 * values to 1 and all others, zero included, to 2; any other mode maps them to 3 and 4.
 */
package app.statusbar;

import java.util.function.IntConsumer;

public final class RotationConsumer implements IntConsumer {
    public final int switchingMode;
    public final PowerMenuLayout target;

    public RotationConsumer(PowerMenuLayout powerMenuLayout, int i) {
        this.switchingMode = i;
        this.target = powerMenuLayout;
    }

    @Override
    public final void accept(int value) {
        int action;
        switch (this.switchingMode) {
            case 0: {
                action = value < 0 ? 1 : 2;
                this.target.performSideAction(action);
                return;
            }
            default: {
                action = value < 0 ? 3 : 4;
                this.target.performSideAction(action);
                return;
            }
        }
    }
}
