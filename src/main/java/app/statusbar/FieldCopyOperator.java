/*
 * Builds a copy of a settings object with one boolean replaced, as an update function. The kind
 * picks both the type and the field. Kinds 0, 2 and 6 handle PresetConfig, kinds 1, 3 and 5 handle
 * PuzzleState, and kinds 4, 7 and any other value handle NotificationWrapper. The PresetConfig and
 * DisplaySettings branches rebuild the object through its constructor, carrying every other value
 * over in order.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class FieldCopyOperator implements UnaryOperator {
    public final int kind;
    /**
     * The Boolean is unboxed only inside apply, so a null flag throws NullPointerException at that
     * point rather than at construction.
     */
    public final Boolean flag;

    public FieldCopyOperator(int kind, Boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {  // PresetConfig
                boolean flag = this.flag.booleanValue();
                PresetConfig config = (PresetConfig) obj;
                // The flag takes the autoCenterDate position, the eleventh constructor argument;
                // centerTime keeps its value.
                return new PresetConfig(config.enabled, config.clockFormat, config.clockFontSize, config.verticalOffset, config.customDate, config.dateFormat, config.dateFontSize, config.dateOffset, config.listOffset, config.centerTime, flag, config.hideNotificationSettings);
            }
            case 1:  // PuzzleState
                return ((PuzzleState) obj).withPrimaryToggle(this.flag.booleanValue());
            case 2: {  // PresetConfig
                PresetConfig config2 = (PresetConfig) obj;
                boolean flag2 = this.flag.booleanValue();
                // Here the flag replaces centerTime, the tenth argument, and autoCenterDate is
                // kept.
                return new PresetConfig(config2.enabled, config2.clockFormat, config2.clockFontSize, config2.verticalOffset, config2.customDate, config2.dateFormat, config2.dateFontSize, config2.dateOffset, config2.listOffset, flag2, config2.autoCenterDate, config2.hideNotificationSettings);
            }
            case 3:  // PuzzleState
                return ((PuzzleState) obj).withSecondaryToggle(this.flag.booleanValue());
            case 4: {  // NotificationWrapper
                NotificationWrapper n = (NotificationWrapper) obj;
                boolean flag = this.flag.booleanValue();
                DisplaySettings ds = n.display;
                boolean newOpacityFlag = flag;
                // Only the last DisplaySettings value is replaced, and the rebuilt settings are
                // handed to withDisplay.
                return n.withDisplay(new DisplaySettings(ds.leftMode, ds.rightMode, ds.thirdMode, ds.opacity1, ds.opacity2, ds.opacity3, ds.offsetX, ds.offsetY, newOpacityFlag));
            }
            case 5:  // PuzzleState
                return ((PuzzleState) obj).withTertiaryToggle(this.flag.booleanValue());
            case 6: {  // PresetConfig
                PresetConfig c = (PresetConfig) obj;
                boolean flag = this.flag.booleanValue();
                // The flag replaces hideNotificationSettings, the last argument.
                return new PresetConfig(c.enabled, c.clockFormat, c.clockFontSize, c.verticalOffset, c.customDate, c.dateFormat, c.dateFontSize, c.dateOffset, c.listOffset, c.centerTime, c.autoCenterDate, flag);
            }
            case 7: {  // NotificationWrapper
                NotificationWrapper nw = (NotificationWrapper) obj;
                boolean flag7 = (Boolean) this.flag;
                return nw.withPrimaryToggle(flag7);
            }
            // Every kind above 7 lands here and sets the secondary toggle.
            default: {  // NotificationWrapper
                NotificationWrapper nw8 = (NotificationWrapper) obj;
                boolean flag8 = (Boolean) this.flag;
                return nw8.withSecondaryToggle(flag8);
            }
        }
    }
}
