/*
 * Holds eight packed long colors for a switch: thumb and track, each in checked, unchecked,
 * disabled-checked and disabled-unchecked states. It has value semantics over all eight fields.
 * Equality goes through AnimatedFloat.areEqual, the hash is folded with ColorUtils.combineHash,
 * and the readable form uses AnimatedFloat.format. Nothing changes after construction because
 * every field is final.
 */
package app.ui;

import graphics.AnimatedFloat;
import util.ColorUtils;

public class SwitchColors {
    public final long checkedThumbColor;
    public final long checkedTrackColor;
    public final long disabledCheckedThumbColor;
    public final long disabledCheckedTrackColor;
    public final long disabledUncheckedThumbColor;
    public final long disabledUncheckedTrackColor;
    public final long uncheckedThumbColor;
    public final long uncheckedTrackColor;

    /**
     * The parameters run as the four thumb colors, then the four track colors, each in the order
     * checked, unchecked, disabled checked, disabled unchecked. This is not the field declaration
     * order.
     */
    public SwitchColors(long checkedThumbColor, long uncheckedThumbColor, long disabledCheckedThumbColor, long disabledUncheckedThumbColor, long checkedTrackColor, long uncheckedTrackColor, long disabledCheckedTrackColor, long disabledUncheckedTrackColor) {
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.disabledCheckedThumbColor = disabledCheckedThumbColor;
        this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
        this.checkedTrackColor = checkedTrackColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.disabledCheckedTrackColor = disabledCheckedTrackColor;
        this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal without any field comparison.
        if (this == other) {
            return true;
        }
        // A null reference or an object of another type returns false before the cast.
        if (!(other instanceof SwitchColors)) {
            return false;
        }
        SwitchColors switchColors = (SwitchColors)other;
        // Fields are checked in constructor order; the first difference ends the comparison with
        // false.
        if (!AnimatedFloat.areEqual(this.checkedThumbColor, switchColors.checkedThumbColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.uncheckedThumbColor, switchColors.uncheckedThumbColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledCheckedThumbColor, switchColors.disabledCheckedThumbColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledUncheckedThumbColor, switchColors.disabledUncheckedThumbColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.checkedTrackColor, switchColors.checkedTrackColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.uncheckedTrackColor, switchColors.uncheckedTrackColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledCheckedTrackColor, switchColors.disabledCheckedTrackColor)) {
            return false;
        }
        return AnimatedFloat.areEqual(this.disabledUncheckedTrackColor, switchColors.disabledUncheckedTrackColor);
    }
    
    @Override
    public final int hashCode() {
        int i = AnimatedFloat.hashBase;
        // The fold starts with Long.hashCode(checkedThumbColor) * 31, and each combineHash call
        // adds the next field with multiplier 31. The hash of disabledUncheckedTrackColor is added
        // last. Long.hashCode(0x300000005L) is 3 ^ 5 = 6.
        return Long.hashCode(this.disabledUncheckedTrackColor) + ColorUtils.combineHash(this.disabledCheckedTrackColor, ColorUtils.combineHash(this.uncheckedTrackColor, ColorUtils.combineHash(this.checkedTrackColor, ColorUtils.combineHash(this.disabledUncheckedThumbColor, ColorUtils.combineHash(this.disabledCheckedThumbColor, ColorUtils.combineHash(this.uncheckedThumbColor, Long.hashCode(this.checkedThumbColor) * 31, 31), 31), 31), 31), 31), 31);
    }
    
    @Override
    public final String toString() {
        // Every color is formatted before the builder starts, then appended in constructor order.
        String checkedThumbColor = AnimatedFloat.format(this.checkedThumbColor);
        String uncheckedThumbColor = AnimatedFloat.format(this.uncheckedThumbColor);
        String disabledCheckedThumbColor = AnimatedFloat.format(this.disabledCheckedThumbColor);
        String disabledUncheckedThumbColor = AnimatedFloat.format(this.disabledUncheckedThumbColor);
        String checkedTrackColor = AnimatedFloat.format(this.checkedTrackColor);
        String uncheckedTrackColor = AnimatedFloat.format(this.uncheckedTrackColor);
        String disabledCheckedTrackColor = AnimatedFloat.format(this.disabledCheckedTrackColor);
        String disabledUncheckedTrackColor = AnimatedFloat.format(this.disabledUncheckedTrackColor);
        // The result reads SwitchColors(checkedThumbColor=…, …, disabledUncheckedTrackColor=…),
        // with the fields in constructor order.
        StringBuilder stringBuilder = new StringBuilder("SwitchColors(checkedThumbColor=");
        stringBuilder.append(checkedThumbColor);
        stringBuilder.append(", uncheckedThumbColor=");
        stringBuilder.append(uncheckedThumbColor);
        stringBuilder.append(", disabledCheckedThumbColor=");
        stringBuilder.append(disabledCheckedThumbColor);
        stringBuilder.append(", disabledUncheckedThumbColor=");
        stringBuilder.append(disabledUncheckedThumbColor);
        stringBuilder.append(", checkedTrackColor=");
        stringBuilder.append(checkedTrackColor);
        stringBuilder.append(", uncheckedTrackColor=");
        stringBuilder.append(uncheckedTrackColor);
        stringBuilder.append(", disabledCheckedTrackColor=");
        stringBuilder.append(disabledCheckedTrackColor);
        stringBuilder.append(", disabledUncheckedTrackColor=");
        stringBuilder.append(disabledUncheckedTrackColor);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
