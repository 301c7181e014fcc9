package app.statusbar;

import java.util.function.UnaryOperator;

/**
 * Returns a copy with one boolean replaced, and kind picks which one. For PresetConfig, kind 0
 * sets showBorder, 2 sets followTheme and 6 sets animate. Kinds 1, 3 and 5 set the PuzzleState
 * toggles. Kind 4 sets the last DisplaySettings flag, and 7 and 8 set the notification toggles.
 */
public final class FieldCopyOperator implements UnaryOperator {
    public final int kind;
    public final Boolean flag;

    public FieldCopyOperator(int kind, Boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {  // PresetConfig
                // Unboxing throws NullPointerException if flag is null.
                boolean flag = this.flag.booleanValue();
                PresetConfig config = (PresetConfig) obj;
                return new PresetConfig(config.mode, config.color, config.alpha, config.radius, config.blur, config.offsetX, config.offsetY, config.width, config.height, config.followTheme, flag, config.animate);
            }
            case 1:  // PuzzleState
                return ((PuzzleState) obj).withPrimaryToggle(this.flag.booleanValue());
            case 2: {  // PresetConfig
                PresetConfig config2 = (PresetConfig) obj;
                boolean flag2 = this.flag.booleanValue();
                return new PresetConfig(config2.mode, config2.color, config2.alpha, config2.radius, config2.blur, config2.offsetX, config2.offsetY, config2.width, config2.height, flag2, config2.showBorder, config2.animate);
            }
            case 3:  // PuzzleState
                return ((PuzzleState) obj).withSecondaryToggle(this.flag.booleanValue());
            case 4: {  // NotificationWrapper
                NotificationWrapper n = (NotificationWrapper) obj;
                boolean flag = this.flag.booleanValue();
                DisplaySettings ds = n.display;
                boolean newOpacityFlag = flag;
                // Every other display value is copied unchanged.
                return n.withDisplay(new DisplaySettings(ds.leftMode, ds.rightMode, ds.thirdMode, ds.opacity1, ds.opacity2, ds.opacity3, ds.offsetX, ds.offsetY, newOpacityFlag));
            }
            case 5:  // PuzzleState
                return ((PuzzleState) obj).withTertiaryToggle(this.flag.booleanValue());
            case 6: {  // PresetConfig
                PresetConfig c = (PresetConfig) obj;
                boolean flag = this.flag.booleanValue();
                return new PresetConfig(c.mode, c.color, c.alpha, c.radius, c.blur, c.offsetX, c.offsetY, c.width, c.height, c.followTheme, c.showBorder, flag);
            }
            case 7: {  // NotificationWrapper
                NotificationWrapper nw = (NotificationWrapper) obj;
                boolean flag7 = (Boolean) this.flag;
                return nw.withPrimaryToggle(flag7);
            }
            default: {  // NotificationWrapper
                NotificationWrapper nw8 = (NotificationWrapper) obj;
                boolean flag8 = (Boolean) this.flag;
                return nw8.withSecondaryToggle(flag8);
            }
        }
    }
}
