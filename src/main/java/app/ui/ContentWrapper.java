/*
 * Recomposes WidgetsKt.CircularProgressIndicator with the captured colors, stroke width, lambda
 * and changed flags. The stored flags are passed on instead of the incoming int.
 */
package app.ui;

import composable.ComposableLambda;
import functions.Function2;
import lang.UnitResult;
import runtime.Composer;
import runtime.ComposerKt;

public final class ContentWrapper implements Function2 {

    public final CardColors content;
    public final float strokeWidth;
    public final ComposableLambda style;
    public final int changed;

    public ContentWrapper(CardColors content, float strokeWidth, ComposableLambda style, int changed) {
        this.content = content;
        this.strokeWidth = strokeWidth;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags; for example, stored flags 4 become 5.
        int i = ComposerKt.updateChangedFlags(this.changed | 1);
        WidgetsKt.CircularProgressIndicator((CardColors) this.content, this.strokeWidth, (ComposableLambda) this.style, (Composer) composer, i);
        return UnitResult.value;
    }
}
