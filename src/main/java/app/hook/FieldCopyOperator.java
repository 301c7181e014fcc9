/*
 * Field setter for settings records. apply takes a PageEntry, NotificationClockSettings or
 * EditorState and returns a result built from it with one field set to value, through a
 * with-method or a full constructor call. kind picks both the record type and the field, so the
 * object passed must match kind or the cast throws ClassCastException. Kinds 7, 11, 18 and 21
 * split value into two fields, kind 17 clamps it, and every kind outside 0 to 24 sets the
 * animation style.
 */
package app.hook;

import java.util.function.UnaryOperator;

public final class FieldCopyOperator implements UnaryOperator {
    public final int kind;
    public final int value;

    /**
     * Parameters arrive as (value, kind).
     */
    public FieldCopyOperator(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                PageEntry entry = (PageEntry) o;
                // Sets the icon size and carries over label and icon visibility.
                return entry.withIconSize(value, entry.showLabels, entry.showIcons);
            }
            case 1:
                // Kind 1 keeps the column count and passes value as the row argument. Kind 2 does
                // the reverse.
                return ((PageEntry) o).withGrid(((PageEntry) o).columnCount, value);
            case 2:
                return ((PageEntry) o).withGrid(value, ((PageEntry) o).rowCount);
            case 3:
                // Kind 3 sets horizontal spacing and kind 4 sets vertical spacing, each keeping
                // the other.
                return ((PageEntry) o).withSpacing(value, ((PageEntry) o).verticalSpacing);
            case 4:
                return ((PageEntry) o).withSpacing(((PageEntry) o).horizontalSpacing, value);
            case 5: {
                NotificationClockSettings clock = (NotificationClockSettings) o;
                // value fills the fourth constructor slot, the text color, and all other fields
                // are copied.
                return new NotificationClockSettings(clock.enabled, clock.format, clock.textSize, value, clock.bold, clock.dateFormat, clock.fontWeight, clock.gravity, clock.padding, clock.showSeconds, clock.showDate, clock.useMonospace);
            }
            case 6:
                return ((EditorState) o).withSectionWidth(1, value);
            case 7:
                // value packs two fields as value/2 and value%2. For example, 5 gives 2 and 1, and
                // -3 gives -1 and -1 because Java's remainder keeps the sign.
                return ((EditorState) o).withSectionStyle(1, value / 2, value % 2);
            case 8: {
                EditorState settings = (EditorState) o;
                IconPositionSettings position = ((EditorState) o).iconPosition;
                // value replaces the eighth argument, the icon size.
                return settings.withIconPosition(new IconPositionSettings(position.leftMargin, position.topMargin, position.rightMargin, position.bottomMargin, position.offsetX, position.offsetY, position.spacing, value, position.mirrored));
            }
            case 9:
                return ((EditorState) o).withSpacing(value);
            case 10: {
                EditorState settings = (EditorState) o;
                int mode = settings.mode;
                int height = settings.height;
                boolean enabled = settings.enabled;
                int horizontalPadding = settings.horizontalPadding;
                boolean centered = settings.centered;
                boolean compact = settings.compact;
                int verticalPadding = settings.verticalPadding;
                int textSize = settings.textSize;
                int textColor = settings.textColor;
                int backgroundColor = settings.backgroundColor;
                int cornerRadius = settings.cornerRadius;
                int backgroundAlpha = settings.backgroundAlpha;
                int blurRadius = settings.blurRadius;
                int shadowStyle = settings.shadowStyle;
                int shadowVariant = settings.shadowVariant;
                int animationStyle = settings.animationStyle;
                int gravity = ((EditorState) o).gravity;
                // Rebuilds the whole EditorState to change only the seventeenth argument, the
                // animation duration, and then passes the copy through applyUpdate.
                return ((EditorState) o).applyUpdate(new EditorState(mode, height, enabled, horizontalPadding, centered, compact, verticalPadding, textSize, textColor, backgroundColor, cornerRadius, backgroundAlpha, blurRadius, shadowStyle, shadowVariant, animationStyle, value, gravity, ((EditorState) o).iconTint, ((EditorState) o).hideOnLockscreen, ((EditorState) o).fontFamily, ((EditorState) o).boldText, ((EditorState) o).layout, ((EditorState) o).clock, ((EditorState) o).panel));
            }
            case 11:
                return ((EditorState) o).withSectionStyle(2, value / 2, value % 2);
            case 12:
                return ((EditorState) o).withSectionWidth(2, value);
            case 13:
                return ((EditorState) o).withAlpha(value);
            case 14:
                return ((EditorState) o).withCornerRadius(value);
            case 15: {
                NotificationClockSettings clock = (NotificationClockSettings) o;
                // value fills the ninth slot, the padding.
                return new NotificationClockSettings(clock.enabled, clock.format, clock.textSize, clock.textColor, clock.bold, clock.dateFormat, clock.fontWeight, clock.gravity, value, clock.showSeconds, clock.showDate, clock.useMonospace);
            }
            case 16: {
                EditorState settings = (EditorState) o;
                IconPositionSettings position = ((EditorState) o).iconPosition;
                // value replaces the seventh argument, the spacing.
                return settings.withIconPosition(new IconPositionSettings(position.leftMargin, position.topMargin, position.rightMargin, position.bottomMargin, position.offsetX, position.offsetY, value, position.iconSize, position.mirrored));
            }
            case 17:
                // Zero disables the size; anything else is clamped to 8..48.
                int e = (value == 0) ? 0 : Math.max(8, Math.min(48, value));
                // Copy-constructs from the current state with the new size, keeping its revision
                // and pendingSave. For example, 5 becomes 8, 60 becomes 48 and 0 stays 0.
                return new EditorState((EditorState) o, e, ((EditorState) o).revision, ((EditorState) o).pendingSave);
            case 18: {
                // value is split into shadow style and variant. For example, 7 gives style 3 and
                // variant 1.
                int quotient = value / 2;
                int remainder = value % 2;
                EditorState settings = (EditorState) o;
                int mode = ((EditorState) o).mode;
                int height = ((EditorState) o).height;
                boolean enabled = ((EditorState) o).enabled;
                int horizontalPadding = ((EditorState) o).horizontalPadding;
                boolean centered = ((EditorState) o).centered;
                boolean compact = ((EditorState) o).compact;
                int verticalPadding = ((EditorState) o).verticalPadding;
                int textSize = ((EditorState) o).textSize;
                int textColor = ((EditorState) o).textColor;
                int backgroundColor = ((EditorState) o).backgroundColor;
                int cornerRadius = ((EditorState) o).cornerRadius;
                int backgroundAlpha = ((EditorState) o).backgroundAlpha;
                int blurRadius = ((EditorState) o).blurRadius;
                int animationStyle = ((EditorState) o).animationStyle;
                int animationDuration = ((EditorState) o).animationDuration;
                int gravity = ((EditorState) o).gravity;
                return ((EditorState) o).applyUpdate(new EditorState(mode, height, enabled, horizontalPadding, centered, compact, verticalPadding, textSize, textColor, backgroundColor, cornerRadius, backgroundAlpha, blurRadius, quotient, remainder, animationStyle, animationDuration, gravity, ((EditorState) o).iconTint, ((EditorState) o).hideOnLockscreen, ((EditorState) o).fontFamily, ((EditorState) o).boldText, ((EditorState) o).layout, ((EditorState) o).clock, ((EditorState) o).panel));
            }
            case 19:
                return ((EditorState) o).withTextColor(value);
            case 20:
                return ((EditorState) o).withSectionWidth(0, value);
            case 21:
                return ((EditorState) o).withSectionStyle(0, value / 2, value % 2);
            case 22:
                return ((EditorState) o).withBlurRadius(value);
            case 23: {
                NotificationClockSettings clock = (NotificationClockSettings) o;
                // value fills the third slot, the text size.
                return new NotificationClockSettings(clock.enabled, clock.format, value, clock.textColor, clock.bold, clock.dateFormat, clock.fontWeight, clock.gravity, clock.padding, clock.showSeconds, clock.showDate, clock.useMonospace);
            }
            case 24: {
                NotificationClockSettings clock = (NotificationClockSettings) o;
                // value fills the seventh slot, the font weight.
                return new NotificationClockSettings(clock.enabled, clock.format, clock.textSize, clock.textColor, clock.bold, clock.dateFormat, value, clock.gravity, clock.padding, clock.showSeconds, clock.showDate, clock.useMonospace);
            }
            default: {
                // Every kind not listed, including negatives and anything above 24, sets the
                // sixteenth argument, the animation style.
                EditorState settings = (EditorState) o;
                int mode = settings.mode;
                int height = settings.height;
                boolean enabled = settings.enabled;
                int horizontalPadding = settings.horizontalPadding;
                boolean centered = settings.centered;
                boolean compact = settings.compact;
                int verticalPadding = settings.verticalPadding;
                int textSize = settings.textSize;
                int textColor = settings.textColor;
                int backgroundColor = settings.backgroundColor;
                int cornerRadius = settings.cornerRadius;
                int backgroundAlpha = settings.backgroundAlpha;
                int blurRadius = settings.blurRadius;
                int shadowStyle = settings.shadowStyle;
                int shadowVariant = settings.shadowVariant;
                int animationDuration = settings.animationDuration;
                int gravity = ((EditorState) o).gravity;
                return ((EditorState) o).applyUpdate(new EditorState(mode, height, enabled, horizontalPadding, centered, compact, verticalPadding, textSize, textColor, backgroundColor, cornerRadius, backgroundAlpha, blurRadius, shadowStyle, shadowVariant, value, animationDuration, gravity, ((EditorState) o).iconTint, ((EditorState) o).hideOnLockscreen, ((EditorState) o).fontFamily, ((EditorState) o).boldText, ((EditorState) o).layout, ((EditorState) o).clock, ((EditorState) o).panel));
            }
        }
    }
}
