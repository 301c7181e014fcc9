/*
 * An immutable holder of four packed colours: container and content, each enabled and disabled.
 * Equality compares each pair through AnimatedFloat.sameColor, the hash mixes all four, and the
 * text form prints each of them.
 */
package app.ui;

import a1.ColorUtils;
import g1.AnimatedFloat;

public final class TextButtonColors {
    public final long enabledContainerColor;
    public final long disabledContainerColor;
    public final long contentColor;
    public final long disabledContentColor;

    public TextButtonColors(long enabledContainerColor, long disabledContainerColor, long contentColor, long disabledContentColor) {
        this.enabledContainerColor = enabledContainerColor;
        this.disabledContainerColor = disabledContainerColor;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextButtonColors)) {
            return false;
        }
        TextButtonColors that = (TextButtonColors)other;
        // Two instances are equal only when all four pairs match under sameColor. Exact long
        // equality is not required.
        return AnimatedFloat.sameColor(this.enabledContainerColor, that.enabledContainerColor) && AnimatedFloat.sameColor(this.disabledContainerColor, that.disabledContainerColor) && AnimatedFloat.sameColor(this.contentColor, that.contentColor) && AnimatedFloat.sameColor(this.disabledContentColor, that.disabledContentColor);
    }

    @Override
    public final int hashCode() {
        int stable = AnimatedFloat.stable;
        // Enabled is hashed and multiplied by 31, then folded with disabled container and then
        // content. The disabled content hash is added at the end.
        return Long.hashCode(this.disabledContentColor) + ColorUtils.mixHash(this.contentColor, ColorUtils.mixHash(this.disabledContainerColor, Long.hashCode(this.enabledContainerColor) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String str = AnimatedFloat.colorToString(this.enabledContainerColor);
        String str2 = AnimatedFloat.colorToString(this.disabledContainerColor);
        String str3 = AnimatedFloat.colorToString(this.contentColor);
        String str4 = AnimatedFloat.colorToString(this.disabledContentColor);
        // The labels differ from the field names: color, disabledColor, textColor and
        // disabledTextColor follow the field order.
        return "TextButtonColors(color=" + str + ", disabledColor=" + str2 + ", textColor=" + str3 + ", disabledTextColor=" + str4 + ")";
    }
}
