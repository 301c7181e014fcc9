/*
 * Stores the arguments of one WidgetsKt.Checkbox call and replays them when invoked as a
 * composable lambda. invoke takes the Composer from its first argument and passes it to Checkbox
 * along with the stored enabled, content, modifier, colors and checked values.
 */
package app.ui;

import l0.Composer;
import l0.ComposerKt;
import l4.UnitResult;
import w4.Function1;
import w4.Function2;
import z0.Modifier2;

public final class BoxRenderer implements Function2 {
    public final Modifier2 modifier;
    public final Function1 content;
    public final CheckboxColors colors;
    public final boolean enabled;
    public final boolean checked;
    public final int index;

    public BoxRenderer(
            boolean enabled,
            Function1 content,
            Modifier2 modifier,
            CheckboxColors colors,
            boolean checked,
            int index) {
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.colors = colors;
        this.checked = checked;
        this.index = index;
    }

    @Override // w4.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored index is passed on with its lowest bit forced on, so 4 becomes 5, before
        // updateChangedFlags adjusts it.
        int i = ComposerKt.updateChangedFlags(this.index | 0b1);
        WidgetsKt.Checkbox(
                enabled, content, modifier, colors, checked, composer, i);
        return UnitResult.INSTANCE;
    }
}
