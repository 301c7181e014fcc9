/*
 * Returns a copy of a settings object with one boolean replaced. Kinds 0 to 2 set the first,
 * second or third flag of a NotificationWrapper, and any other kind sets the leading flag of a
 * PresetConfig.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class FlagUpdater implements UnaryOperator {
    public final int kind;
    public final boolean flag;

    public FlagUpdater(int i, boolean z) {
        this.kind = i;
        this.flag = z;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The input's type must match the kind, or apply throws ClassCastException.
                return ((NotificationWrapper) obj).withFirstFlag(this.flag);
            case 1:
                return ((NotificationWrapper) obj).withSecondFlag(this.flag);
            case 2:
                return ((NotificationWrapper) obj).withThirdFlag(this.flag);
            default:
                // Copy with the leading flag replaced
                PresetConfig presetConfig = (PresetConfig) obj;
                // Every other field is passed through in constructor order, so a new PresetConfig
                // field must also be added to this call.
                return new PresetConfig(this.flag, presetConfig.clockFormat, presetConfig.clockFontSize, presetConfig.verticalOffset, presetConfig.customDate, presetConfig.dateFormat, presetConfig.dateFontSize, presetConfig.dateOffset, presetConfig.listOffset, presetConfig.centerTime, presetConfig.autoCenterDate, presetConfig.hideNotificationSettings);
        }
    }
}
