/*
 * Builds a new state in which one slot of a three-slot setting holds a new value, for use as a
 * UnaryOperator. The kind field chooses which setting changes. Kind 2 hands the work to
 * PuzzleState.updateSlot. Kind 7 swaps display modes inside a NotificationWrapper. Every other
 * kind copies one int array of a PuzzleState, writes one slot and rebuilds the state with all
 * other fields passed through, so the previous state object is left as it was.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class ArrayUpdater implements UnaryOperator {
    /**
     * Picks the target: 0 fixedWidths, 1 fontSizes, 2 updateSlot, 3 verticalOffsets, 4 alignments,
     * 5 marginLefts, 6 marginRights, 7 display modes, any other value such as 8 or -1
     * lineSpacings.
     */
    public final int kind;
    /**
     * Slot 0 to 2. For array kinds, an index outside that range returns prev unchanged. For kind 7
     * there is no range check, so such an index throws ArrayIndexOutOfBoundsException.
     */
    public final int index;
    public final int value;

    /**
     * The arguments come in the order index, value, kind, not the order the fields are declared
     * in.
     */
    public ArrayUpdater(int index, int value, int kind) {
        this.kind = kind;
        this.index = index;
        this.value = value;
    }

    @Override
    public Object apply(Object prev) {
        // Kinds 0 to 6 and the default edit a three-slot array of a PuzzleState, while kind 7
        // edits a NotificationWrapper. The caller must pass the matching type, or the cast throws.
        switch (kind) {
            case 0: {
                PuzzleState state = (PuzzleState) prev;
                // An index out of range skips the edit, and the same state instance is returned.
                if (index >= 0 && index < 3) {
                    // The array is cloned so the old state's array stays untouched for anyone
                    // still holding that state.
                    int[] updated = state.fixedWidths.clone();
                    updated[index] = value;
                    // Only fixedWidths is swapped for the edited copy, and every other constructor
                    // argument is passed through.
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, state.alignments, updated, state.marginLefts, state.marginRights, state.verticalOffsets, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 1: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.fontSizes.clone();
                    updated[index] = value;
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, updated, state.alignments, state.fixedWidths, state.marginLefts, state.marginRights, state.verticalOffsets, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 2:
                // Unlike the other kinds, this does no bounds check here and returns whatever
                // updateSlot gives back.
                return ((PuzzleState) prev).updateSlot(index, value);
            case 3: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.verticalOffsets.clone();
                    updated[index] = value;
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, state.alignments, state.fixedWidths, state.marginLefts, state.marginRights, updated, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 4: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.alignments.clone();
                    updated[index] = value;
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, updated, state.fixedWidths, state.marginLefts, state.marginRights, state.verticalOffsets, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 5: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.marginLefts.clone();
                    updated[index] = value;
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, state.alignments, state.fixedWidths, updated, state.marginRights, state.verticalOffsets, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 6: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.marginRights.clone();
                    updated[index] = value;
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, state.alignments, state.fixedWidths, state.marginLefts, updated, state.verticalOffsets, state.bold, state.lineSpacings);
                }
                return state;
            }
            case 7: {
                NotificationWrapper config = (NotificationWrapper) prev;
                DisplaySettings params = config.display;
                // Clamps the requested mode to 0..2, so 5 becomes 2 and -1 becomes 0.
                int marker = Math.max(0, Math.min(2, value));
                int[] modes = {params.leftMode, params.rightMode, params.thirdMode};
                int target = index;
                // Saves the target slot's current mode so the swap can move it to whichever slot
                // gives up the requested mode.
                int oldIndex = modes[target];
                // The slot that already held the requested mode takes over the target's old mode
                for (int i = 0; i < 3; i++) {
                    // Example: modes {0,1,2}, index 0, value 2. oldIndex is 0, slot 2 matches and
                    // becomes 0, then slot 0 is set to 2, giving {2,1,0}. If the target already
                    // holds the marker, the result is unchanged.
                    if (modes[i] == marker) {
                        modes[i] = oldIndex;
                    }
                }
                modes[target] = marker;
                // Only the three modes change; opacities, offsets and enabled are copied as they
                // were.
                params = new DisplaySettings(modes[0], modes[1], modes[2], params.opacity1, params.opacity2, params.opacity3, params.offsetX, params.offsetY, params.enabled);
                return config.withDisplay(params);
            }
            default: {
                PuzzleState state = (PuzzleState) prev;
                if (index >= 0 && index < 3) {
                    int[] updated = state.lineSpacings.clone();
                    updated[index] = value;
                    // Reached for any kind outside 0..7; rebuilds the state with only lineSpacings
                    // replaced.
                    state = new PuzzleState(state.enabled, state.positions, state.dualSpeed, state.currentMilliamps, state.currentPositive, state.fontSize, state.fontSizes, state.alignments, state.fixedWidths, state.marginLefts, state.marginRights, state.verticalOffsets, state.bold, updated);
                }
                return state;
            }
        }
    }
}
