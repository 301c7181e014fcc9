package app.statusbar;

import java.util.Arrays;

/**
 * Status-bar telemetry settings. Items 0, 1 and 2 are temperatures, power/current and net speed;
 * each has an on switch, a position, a font size (5..14 sp), an alignment (0 side, 1 left,
 * 2 centre, 3 right), a fixed width (0..240 dp), left and right margins (0..32 dp), a vertical
 * offset (-24..24 dp), bold and a line spacing (-4..12 dp). The three display modes are dual
 * speed, current in mA and positive current; fontSize is the older single size for all items.
 * Immutable: the with/update methods return copies and never touch the arrays of this one.
 */
public final class PuzzleState {
    public final boolean[] enabled;
    public final int[] positions;
    public final boolean dualSpeed;
    public final boolean currentMilliamps;
    public final boolean currentPositive;
    public final int fontSize;
    public final int[] fontSizes;
    public final int[] alignments;
    public final int[] fixedWidths;
    public final int[] marginLefts;
    public final int[] marginRights;
    public final int[] verticalOffsets;
    public final boolean[] bold;
    public final int[] lineSpacings;

    public PuzzleState(boolean[] enabled, int[] positions, boolean dualSpeed, boolean currentMilliamps,
            boolean currentPositive, int fontSize, int[] fontSizes, int[] alignments, int[] fixedWidths,
            int[] marginLefts, int[] marginRights, int[] verticalOffsets, boolean[] bold, int[] lineSpacings) {
        this.enabled = enabled;
        this.positions = positions;
        this.dualSpeed = dualSpeed;
        this.currentMilliamps = currentMilliamps;
        this.currentPositive = currentPositive;
        this.fontSize = fontSize;
        this.fontSizes = fontSizes;
        this.alignments = alignments;
        this.fixedWidths = fixedWidths;
        this.marginLefts = marginLefts;
        this.marginRights = marginRights;
        this.verticalOffsets = verticalOffsets;
        this.bold = bold;
        this.lineSpacings = lineSpacings;
    }

    /** Same items and values (SystemUI keeps its sampler running while they stay the same). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PuzzleState)) return false;
        PuzzleState o = (PuzzleState) other;
        return Arrays.equals(enabled, o.enabled) && Arrays.equals(positions, o.positions) && dualSpeed == o.dualSpeed
                && currentMilliamps == o.currentMilliamps && currentPositive == o.currentPositive && fontSize == o.fontSize
                && Arrays.equals(fontSizes, o.fontSizes) && Arrays.equals(alignments, o.alignments) && Arrays.equals(fixedWidths, o.fixedWidths)
                && Arrays.equals(marginLefts, o.marginLefts) && Arrays.equals(marginRights, o.marginRights)
                && Arrays.equals(verticalOffsets, o.verticalOffsets) && Arrays.equals(bold, o.bold) && Arrays.equals(lineSpacings, o.lineSpacings);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(enabled) * 31 + Arrays.hashCode(positions);
    }

    /** Items outside 0..2 are off and read as 0. */
    public final boolean isEnabled(int index) {
        return index >= 0 && index < 3 && enabled[index];
    }

    public final int getPosition(int index) {
        return index >= 0 && index < 3 ? positions[index] : 0;
    }

    public final int getFixedWidth(int index) {
        return index >= 0 && index < 3 ? fixedWidths[index] : 0;
    }

    public final int getMarginLeft(int index) {
        return index >= 0 && index < 3 ? marginLefts[index] : 0;
    }

    public final int getMarginRight(int index) {
        return index >= 0 && index < 3 ? marginRights[index] : 0;
    }

    public final boolean isBold(int index) {
        return index >= 0 && index < 3 && bold[index];
    }

    /** Dual speed. */
    public final PuzzleState withPrimaryToggle(boolean value) {
        return new PuzzleState(enabled, positions, value, currentMilliamps, currentPositive, fontSize, fontSizes, alignments, fixedWidths, marginLefts, marginRights, verticalOffsets, bold, lineSpacings);
    }

    /** Current in mA. */
    public final PuzzleState withSecondaryToggle(boolean value) {
        return new PuzzleState(enabled, positions, dualSpeed, value, currentPositive, fontSize, fontSizes, alignments, fixedWidths, marginLefts, marginRights, verticalOffsets, bold, lineSpacings);
    }

    /** Positive current. */
    public final PuzzleState withTertiaryToggle(boolean value) {
        return new PuzzleState(enabled, positions, dualSpeed, currentMilliamps, value, fontSize, fontSizes, alignments, fixedWidths, marginLefts, marginRights, verticalOffsets, bold, lineSpacings);
    }

    /** Sets the position of one item; an index outside 0..2 returns this state. */
    public final PuzzleState updateSlot(int index, int position) {
        if (index < 0 || index >= 3) return this;
        int[] updated = positions.clone();
        updated[index] = position;
        return new PuzzleState(enabled, updated, dualSpeed, currentMilliamps, currentPositive, fontSize, fontSizes, alignments, fixedWidths, marginLefts, marginRights, verticalOffsets, bold, lineSpacings);
    }

    /** Switches one item on or off; an index outside 0..2 returns this state. */
    public final PuzzleState withSlotEnabled(int index, boolean on) {
        if (index < 0 || index >= 3) return this;
        boolean[] updated = enabled.clone();
        updated[index] = on;
        return new PuzzleState(updated, positions, dualSpeed, currentMilliamps, currentPositive, fontSize, fontSizes, alignments, fixedWidths, marginLefts, marginRights, verticalOffsets, bold, lineSpacings);
    }
}
