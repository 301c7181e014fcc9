/*
 * Holds eight packed long colors for a checkbox: foreground and background, each in checked,
 * unchecked, disabled-checked and disabled-unchecked states. equals, hashCode and toString cover
 * the same eight fields. equals compares them through AnimatedFloat.areEqual, hashCode folds them
 * with ColorUtils.combineHash, and toString renders each one with AnimatedFloat.format. The fields
 * are final and set only in the constructor, so an instance never changes after it is built.
 */
package app.ui;

import graphics.AnimatedFloat;
import util.ColorUtils;

public class CheckboxColors {
    public final long checkedBackgroundColor;
    public final long checkedForegroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledCheckedForegroundColor;
    public final long disabledUncheckedBackgroundColor;
    public final long disabledUncheckedForegroundColor;
    public final long uncheckedBackgroundColor;
    public final long uncheckedForegroundColor;

    /**
     * The parameters run as the four foreground colors, then the four background colors, each in
     * the order checked, unchecked, disabled checked, disabled unchecked. This differs from the
     * field declaration order, so positional callers must follow this list.
     */
    public CheckboxColors(long checkedForegroundColor, long uncheckedForegroundColor, long disabledCheckedForegroundColor, long disabledUncheckedForegroundColor, long checkedBackgroundColor, long uncheckedBackgroundColor, long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor) {
        this.checkedForegroundColor = checkedForegroundColor;
        this.uncheckedForegroundColor = uncheckedForegroundColor;
        this.disabledCheckedForegroundColor = disabledCheckedForegroundColor;
        this.disabledUncheckedForegroundColor = disabledUncheckedForegroundColor;
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.uncheckedBackgroundColor = uncheckedBackgroundColor;
        this.disabledCheckedBackgroundColor = disabledCheckedBackgroundColor;
        this.disabledUncheckedBackgroundColor = disabledUncheckedBackgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        // Comparing a reference with itself returns true at once, without looking at any field.
        if (this == other) {
            return true;
        }
        // A null reference or an object of an unrelated type gives false before any cast is made.
        if (!(other instanceof CheckboxColors)) {
            return false;
        }
        CheckboxColors checkboxColors = (CheckboxColors)other;
        // Fields are compared in constructor order, and the first mismatch returns false. The last
        // field's comparison result is returned directly.
        if (!AnimatedFloat.areEqual(this.checkedForegroundColor, checkboxColors.checkedForegroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.uncheckedForegroundColor, checkboxColors.uncheckedForegroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledCheckedForegroundColor, checkboxColors.disabledCheckedForegroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledUncheckedForegroundColor, checkboxColors.disabledUncheckedForegroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.checkedBackgroundColor, checkboxColors.checkedBackgroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.uncheckedBackgroundColor, checkboxColors.uncheckedBackgroundColor)) {
            return false;
        }
        if (!AnimatedFloat.areEqual(this.disabledCheckedBackgroundColor, checkboxColors.disabledCheckedBackgroundColor)) {
            return false;
        }
        return AnimatedFloat.areEqual(this.disabledUncheckedBackgroundColor, checkboxColors.disabledUncheckedBackgroundColor);
    }
    
    @Override
    public final int hashCode() {
        int i = AnimatedFloat.hashBase;
        // The hash is built from the inside out. It starts with
        // Long.hashCode(checkedForegroundColor) * 31, and each combineHash call folds in the next
        // field with multiplier 31, in constructor order. The hash of
        // disabledUncheckedBackgroundColor is added at the end. Long.hashCode xors the high and
        // low halves, so 0x100000002L hashes to 1 ^ 2 = 3.
        return Long.hashCode(this.disabledUncheckedBackgroundColor) + ColorUtils.combineHash(this.disabledCheckedBackgroundColor, ColorUtils.combineHash(this.uncheckedBackgroundColor, ColorUtils.combineHash(this.checkedBackgroundColor, ColorUtils.combineHash(this.disabledUncheckedForegroundColor, ColorUtils.combineHash(this.disabledCheckedForegroundColor, ColorUtils.combineHash(this.uncheckedForegroundColor, Long.hashCode(this.checkedForegroundColor) * 31, 31), 31), 31), 31), 31), 31);
    }
    
    @Override
    public final String toString() {
        // All eight colors are formatted first, then joined in constructor order.
        String checkedForegroundColor = AnimatedFloat.format(this.checkedForegroundColor);
        String uncheckedForegroundColor = AnimatedFloat.format(this.uncheckedForegroundColor);
        String disabledCheckedForegroundColor = AnimatedFloat.format(this.disabledCheckedForegroundColor);
        String disabledUncheckedForegroundColor = AnimatedFloat.format(this.disabledUncheckedForegroundColor);
        String checkedBackgroundColor = AnimatedFloat.format(this.checkedBackgroundColor);
        String uncheckedBackgroundColor = AnimatedFloat.format(this.uncheckedBackgroundColor);
        String disabledCheckedBackgroundColor = AnimatedFloat.format(this.disabledCheckedBackgroundColor);
        String disabledUncheckedBackgroundColor = AnimatedFloat.format(this.disabledUncheckedBackgroundColor);
        // The result reads CheckboxColors(checkedForegroundColor=…, uncheckedForegroundColor=…, …,
        // disabledUncheckedBackgroundColor=…), with the fields in constructor order.
        StringBuilder stringBuilder = new StringBuilder("CheckboxColors(checkedForegroundColor=");
        stringBuilder.append(checkedForegroundColor);
        stringBuilder.append(", uncheckedForegroundColor=");
        stringBuilder.append(uncheckedForegroundColor);
        stringBuilder.append(", disabledCheckedForegroundColor=");
        stringBuilder.append(disabledCheckedForegroundColor);
        stringBuilder.append(", disabledUncheckedForegroundColor=");
        stringBuilder.append(disabledUncheckedForegroundColor);
        stringBuilder.append(", checkedBackgroundColor=");
        stringBuilder.append(checkedBackgroundColor);
        stringBuilder.append(", uncheckedBackgroundColor=");
        stringBuilder.append(uncheckedBackgroundColor);
        stringBuilder.append(", disabledCheckedBackgroundColor=");
        stringBuilder.append(disabledCheckedBackgroundColor);
        stringBuilder.append(", disabledUncheckedBackgroundColor=");
        stringBuilder.append(disabledUncheckedBackgroundColor);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
