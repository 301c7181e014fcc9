/*
 * A composable decoration callback. It takes the inner text field lambda, a Composer and change
 * flags. It reads the label and placeholder positions as Dp values and remembers two zero-argument
 * lambdas over the leading and trailing icon holders. It then calls OutlinedTextFieldLayout with
 * the captured styling and the inner field. When the flags allow skipping, it skips the group
 * instead.
 */
package app.ui;

import j0.ValueLambda;
import l0.StateRead;
import l0.Composer;
import l0.ComposerDefaults;
import l0.ComposerEmpty;
import l4.UnitResult;
import v2.Dp;
import w4.Function0;
import w4.Function2;
import w4.Function3;
import x.TextFieldInteractionSource;
import x4.Coroutines;
import z0.Modifier2;
import l0.ControlGroupLayout;

public final class TextFieldDecorator implements Function3 {
    public final ControlGroupLayout $labelPosition;
    public final ControlGroupLayout $placeholderPosition;
    public final Function2 $suffix;
    public final TextFieldInteractionSource $interactionSource;
    public final long $textColor;
    public final ControlGroupLayout $leadingIcon;
    public final Function2 $prefix;
    public final String $label;
    public final ControlGroupLayout $trailingIcon;
    public final float $minWidth;
    public final long $contentColorValue;
    public final TextStyleSpec $textFieldShape;
    public final long $containerColor;
    public final Modifier2 $modifier;

    public TextFieldDecorator(String label, long containerColor, TextStyleSpec textFieldShape, long contentColorValue, ControlGroupLayout leadingIcon, ControlGroupLayout trailingIcon, TextFieldInteractionSource interactionSource, float minWidth, Modifier2 modifier, Function2 prefix, Function2 suffix, long textColor, ControlGroupLayout labelPosition, ControlGroupLayout placeholderPosition) {
        this.$label = label;
        this.$containerColor = containerColor;
        this.$textFieldShape = textFieldShape;
        this.$contentColorValue = contentColorValue;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$interactionSource = interactionSource;
        this.$minWidth = minWidth;
        this.$modifier = modifier;
        this.$prefix = prefix;
        this.$suffix = suffix;
        this.$textColor = textColor;
        this.$labelPosition = labelPosition;
        this.$placeholderPosition = placeholderPosition;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Function2 innerTextField = (Function2) p1;
        Composer $composer = (Composer) p2;
        int $changed = (Integer) p3;
        // A null inner field fails here, before any composer work.
        Coroutines.checkNotNullParameter(innerTextField, "innerTextField");
        // When the caller's low three bits are zero, the inner field's group is filled in here: 4
        // if its instance changed since the last composition, 2 if not.
        if (($changed & 6) == 0) {
            $changed |= $composer.changedInstance(innerTextField) ? 4 : 2;
        }
        if ($composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
            float labelPositionValue = ((Dp) this.$labelPosition.getValue()).value;
            ControlGroupLayout leadingIcon = this.$leadingIcon;
            // Each icon lambda is rebuilt only when its holder changes. The layout gets a
            // Function0 rather than a value, so the holder is read at call time.
            boolean leadingIconChanged = $composer.changed(leadingIcon);
            // The two remembered slots must keep this order. Swapping them would make each cast
            // below read the other's stored lambda.
            Object rememberedLeadingIcon = $composer.rememberedValue();
            ComposerEmpty empty = ComposerDefaults.EMPTY;
            if (leadingIconChanged || rememberedLeadingIcon == empty) {
                rememberedLeadingIcon = new ValueLambda(leadingIcon, 4);
                $composer.updateRememberedValue(rememberedLeadingIcon);
            }
            Function0 leadingIconValue = (Function0) rememberedLeadingIcon;
            ControlGroupLayout trailingIcon = this.$trailingIcon;
            boolean trailingIconChanged = $composer.changed(trailingIcon);
            Object rememberedTrailingIcon = $composer.rememberedValue();
            if (trailingIconChanged || rememberedTrailingIcon == empty) {
                rememberedTrailingIcon = new StateRead(1, trailingIcon);
                $composer.updateRememberedValue(rememberedTrailingIcon);
            }
            Function0 trailingIconValue = (Function0) rememberedTrailingIcon;
            float placeholderPositionValue = ((Dp) this.$placeholderPosition.getValue()).value;
            // The first flags word is 0. The second word is $changed shifted left by 12 and masked
            // with 0xe000, which moves the inner field's group from bits 1 to 3 into bits 13 to
            // 15. Those bits are the group the second word gives to the fifteenth argument,
            // innerTextField.
            WidgetsKt.OutlinedTextFieldLayout(this.$label, labelPositionValue, this.$containerColor, this.$textFieldShape, this.$contentColorValue, leadingIconValue, trailingIconValue, this.$interactionSource, this.$minWidth, this.$modifier, this.$prefix, this.$suffix, placeholderPositionValue, this.$textColor, innerTextField, $composer, 0, $changed << 12 & 0xe000);
        } else {
            // On the skip path, nothing is read or remembered and the callback still returns the
            // unit value.
            $composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
