/*
 * Composes ScaffoldWithSlots with eight slot arguments, an options value and a style lambda, in
 * one of two modes fixed by the constructor used. Variant 0 checks whether the composer may skip
 * and otherwise calls with flags 0. Any other variant always calls with updateChangedFlags(1) and
 * ignores the incoming flags. Both modes pass the same slots in the same order.
 */
package app.ui;

import composable.ComposableLambda;
import functions.Function2;
import lang.UnitResult;
import layout.Insets;
import runtime.Composer;
import runtime.ComposerKt;

public final class ToggleContent implements Function2 {
    /** 0: skippable content call, 1: recomposition of the same call. */
    public final int variant;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 icon;
    public final Function2 label;
    public final int size;
    public final Function2 body;
    public final int spacing;
    public final Function2 accessory;
    public final Insets options;
    public final ComposableLambda optionStyle;

    /**
     * A DelegatingMeasurePolicy is stored in the Insets field, which compiles only because it is
     * an Insets subtype. The variant 0 branch casts it back.
     */
    public ToggleContent(Function2 function2, Function2 function22, Function2 function23, Function2 function24, int n, Function2 function25, int n2, Function2 function26, DelegatingMeasurePolicy delegatingMeasurePolicy, ComposableLambda composableLambda) {
        this.variant = 0;
        this.leading = function2;
        this.trailing = function22;
        this.icon = function23;
        this.label = function24;
        this.size = n;
        this.body = function25;
        this.spacing = n2;
        this.accessory = function26;
        this.options = delegatingMeasurePolicy;
        this.optionStyle = composableLambda;
    }

    /**
     * This constructor accepts any Insets and sets variant 1, which takes the default branch.
     */
    public ToggleContent(Function2 function2, Function2 function22, Function2 function23, Function2 function24, int n, Function2 function25, int n2, Function2 function26, Insets insets, ComposableLambda composableLambda, int n3) {
        this.variant = 1;
        this.leading = function2;
        this.trailing = function22;
        this.icon = function23;
        this.label = function24;
        this.size = n;
        this.body = function25;
        this.spacing = n2;
        this.accessory = function26;
        this.options = insets;
        this.optionStyle = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object arg2) {
        switch (this.variant) {
            default: {
                Composer composer = (Composer)object;
                ((Integer)arg2).intValue();
                // Bit 0 is forced on and the incoming flags are not used, so this path never
                // skips.
                int n = ComposerKt.updateChangedFlags(1);
                ScaffoldComponents.ScaffoldWithSlots((w4.Function2) leading, (w4.Function2) trailing, (w4.Function2) icon, (w4.Function2) label, size, (w4.Function2) body, spacing, (w4.Function2) accessory, (r.MeasuredInsets) options, (t0.ComposableLambda) optionStyle, (l0.Composer) composer, n);
                return UnitResult.value;
            }
            case 0: {
                // This cast relies on the first constructor having stored a
                // DelegatingMeasurePolicy.
                DelegatingMeasurePolicy policy = (DelegatingMeasurePolicy) this.options;
                Composer composer = (Composer)object;
                int n = ((Integer)arg2).intValue();
                // Skipping depends on bit 0 and on whether bits 0 and 1 equal 2, the same test
                // used by the other lambdas here.
                boolean bl = composer.shouldExecute(n & 1, (n & 3) != 2);
                if (bl) {
                    ScaffoldComponents.ScaffoldWithSlots((w4.Function2) leading, (w4.Function2) trailing, (w4.Function2) icon, (w4.Function2) label, size, (w4.Function2) body, spacing, (w4.Function2) accessory, policy, (t0.ComposableLambda) optionStyle, (l0.Composer) composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.value;
            }
        }
    }
}
