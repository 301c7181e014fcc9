/*
 * Recomposes WidgetsKt.Checkbox with the captured toggle state, callback, modifier, colors and
 * boolean. Two stored ints serve as its flag arguments, and the incoming int is not used.
 */
package app.ui;

import functions.Function0;
import functions.Function2;
import lang.UnitResult;
import runtime.Composer;
import runtime.ComposerKt;
import state.ToggleState;
import uicore.Modifier2;

public final class SurfaceContent implements Function2 {
    public final ToggleState surfaceShape;
    public final Function0 surfaceColor;
    public final CheckboxColors surfaceInsets;
    public final Modifier2 surfaceModifier;
    public final int surfaceElevation;
    public final boolean surfaceClip;
    public final int surfaceFlags;

    public SurfaceContent(ToggleState toggleState, Function0 function0, Modifier2 modifier2, CheckboxColors checkboxColors, boolean bl, int n, int n2) {
        this.surfaceShape = toggleState;
        this.surfaceColor = function0;
        this.surfaceModifier = modifier2;
        this.surfaceInsets = checkboxColors;
        this.surfaceClip = bl;
        this.surfaceElevation = n;
        this.surfaceFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object arg2) {
        Composer composer = (Composer)object;
        ((Integer)arg2).intValue();
        // surfaceElevation serves as the changed flags, with bit 0 forced on, so 6 becomes 7.
        // surfaceFlags is passed on unchanged as the last argument.
        int n2 = ComposerKt.updateChangedFlags(surfaceElevation | 1);
        WidgetsKt.Checkbox(surfaceShape, surfaceColor, surfaceModifier, surfaceInsets, surfaceClip, composer, n2, surfaceFlags);
        return UnitResult.value;
    }
}
