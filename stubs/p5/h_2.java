// Stand-in for the component library's CheckboxColors under its obfuscated name; an app.ui.CheckboxColors.
package p5;

/** Checkbox colours. */
public final class h_2 extends app.ui.CheckboxColors {
    public h_2(long checkedForegroundColor, long uncheckedForegroundColor, long disabledCheckedForegroundColor,
               long disabledUncheckedForegroundColor, long checkedBackgroundColor, long uncheckedBackgroundColor,
               long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor) {
        super(checkedForegroundColor, uncheckedForegroundColor, disabledCheckedForegroundColor,
                disabledUncheckedForegroundColor, checkedBackgroundColor, uncheckedBackgroundColor,
                disabledCheckedBackgroundColor, disabledUncheckedBackgroundColor);
    }
}
