/*
 * Recomposes WidgetsKt.IconButton with the captured callback, modifier, enabled flag, shape, two
 * longs, float, indication, content lambda and changed flags. The incoming flags are replaced.
 */
package app.ui;

import composable.ComposableLambda;
import foundation.Indication;
import functions.Function0;
import functions.Function2;
import graphics.Shape;
import lang.UnitResult;
import runtime.Composer;
import runtime.ComposerKt;
import uicore.Modifier2;

public final class TrackContent implements Function2 {
    public final float borderWidth;
    public final Indication colors;
    public final Modifier2 trackShape;
    public final boolean enabled;
    public final Shape trackColor;
    public final Function0 thumb;
    public final long startOffset;
    public final long endOffset;
    public final ComposableLambda trackStyle;
    public final int changed;

    /**
     * Arguments are stored positionally: the two longs go to startOffset and endOffset, and the
     * float goes to borderWidth. They are forwarded to IconButton in this same order.
     */
    public TrackContent(Function0 function0, Modifier2 modifier2, boolean bl, Shape shape, long l, long l2, float f, Indication indication, ComposableLambda composableLambda, int n) {
        this.thumb  = function0;
        this.trackShape = modifier2;
        this.enabled = bl;
        this.trackColor = shape;
        this.startOffset = l;
        this.endOffset = l2;
        this.borderWidth = f;
        this.colors = indication;
        this.trackStyle  = composableLambda;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object arg2) {
        Composer composer = (Composer)object;
        int n = ((Integer)arg2).intValue();
        // The unboxed incoming value is overwritten here. The stored flags get bit 0 set, so 0
        // becomes 1 and 2 becomes 3.
        n = ComposerKt.updateChangedFlags(changed | 1);
        WidgetsKt.IconButton(thumb, trackShape, enabled, trackColor, startOffset, endOffset, borderWidth, colors, trackStyle, composer, n);
        return UnitResult.value;
    }
}
