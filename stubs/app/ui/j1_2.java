// Stand-in for the component library's SwitchColors under its obfuscated name (track colours first); an app.ui.SwitchColors.
package app.ui;

/** Switch colours, given track, thumb, disabled track, disabled thumb. */
public final class j1_2 extends SwitchColors {
    public j1_2(long checkedTrackColor, long uncheckedTrackColor, long checkedThumbColor, long uncheckedThumbColor,
                long disabledCheckedTrackColor, long disabledUncheckedTrackColor, long disabledCheckedThumbColor,
                long disabledUncheckedThumbColor) {
        super(checkedThumbColor, uncheckedThumbColor, disabledCheckedThumbColor, disabledUncheckedThumbColor,
                checkedTrackColor, uncheckedTrackColor, disabledCheckedTrackColor, disabledUncheckedTrackColor);
    }
}
