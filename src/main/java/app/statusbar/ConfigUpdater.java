/*
 * Applies withSlotEnabled to a PuzzleState with the slot and flag fixed at construction; any other
 * input fails the cast with ClassCastException.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class ConfigUpdater implements UnaryOperator {
    public final int slot;

    public final boolean enabled;

    public ConfigUpdater(int slot, boolean enabled) {
        this.slot = slot;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object puzzleState) {
        boolean enabled = this.enabled;
        return ((PuzzleState)puzzleState).withSlotEnabled(this.slot, enabled);
    }
}
