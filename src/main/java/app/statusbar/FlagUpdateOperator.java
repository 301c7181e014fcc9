/*
 * Produces an updated PuzzleState with one entry of its bold flag array set to a given value,
 * carrying every other field over unchanged.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class FlagUpdateOperator implements UnaryOperator {
    public final int index;
    public final Boolean value;

    public FlagUpdateOperator(int index, Boolean value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object apply(Object object) {
        PuzzleState state = (PuzzleState) object;
        // value must be non-null, since unboxing a null Boolean throws NullPointerException.
        boolean flag = this.value;
        int index = this.index;
        // Only the first three flags can be changed; other indices leave the state as it is.
        if (index >= 0 && index < 3) {
            // The array is cloned so the input state's flags stay unchanged and that state stays
            // usable after the update.
            boolean[] flags = (boolean[]) state.bold.clone();
            flags[index] = flag;
            return new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive,
                    state.fontSize, state.fontSizes, state.alignments, state.fixedWidths, state.marginLefts, state.marginRights,
                    state.verticalOffsets, flags, state.lineSpacings);
        }
        return state;
    }
}
