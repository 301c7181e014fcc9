/*
 * One three-argument composable lambda with two modes. Mode 0 draws an optional title and an
 * optional summary, each colored by the enabled flag from its own color pair and sized from the
 * theme's text styles. Mode 1 lays out a row around a wrapped composable and, when the stored
 * direction is End, adds a checkbox item after it whose callback is read from a state.
 */
package app.ui;

import j2.TextStyle;
import l0.Composer;
import l0.ComposerKt;
import l0.CompositionLocalMap;
import l0.MutableState;
import l4.UnitResult;
import n2.FontWeight;
import app.animation.AnimationDirection;
import app.animation.SheetComponentsKt;
import r.PaddingKt;
import app.theme.AnimatedColorSet;
import app.theme.LocalSpacing;
import w4.Function1;
import w4.Function3;
import x4.Coroutines;
import y1.ComposeUiNode;
import y1.ComposeUiNodeFactory;
import y1.ComposeUiNodeKt;
import z0.Alignment;
import z0.Modifier2;
import z0.ModifierCompanion;
import z0.ModifierKt;

public final class TwoLabelRenderer implements Function3 {
    public final int mode;
    /**
     * Field roles depend on mode. Mode 0 keeps the title in first, its colors in second, the
     * summary in secondText and the summary's colors in colors. Mode 1 keeps the direction in
     * first, the row content in second, the checkbox's extra value in secondText and the callback
     * state in colors.
     */
    public final Object first;
    public final boolean selected;
    public final Object second;
    public final Object colors;
    public final Object secondText;

    public TwoLabelRenderer(String positionProvider, BasicComponentColors elevation, boolean enabled, String shape, BasicComponentColors shadowElevation) {
        this.mode = 0;
        this.first = positionProvider;
        this.second = elevation;
        this.selected = enabled;
        this.secondText = shape;
        this.colors = shadowElevation;
    }

    public TwoLabelRenderer(AnimationDirection initialDate, boolean selectedDate, CheckboxColors range, Function3 dateStyleResolver, MutableState displayedMonth) {
        this.mode = 1;
        this.first = initialDate;
        this.selected = selectedDate;
        this.secondText = range;
        this.second = dateStyleResolver;
        this.colors = displayedMonth;
    }

    @Override // w4.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                r.BasicComponentScope $this$BasicComponent = (r.BasicComponentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Coroutines.checkNotNullParameter($this$BasicComponent, "$this$BasicComponent");
                // Bits 0 and 4 decide skipping: the second argument is false only when those two
                // bits read 0b10000, as with 16.
                if (!composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    composer.skipToGroupEnd();
                    return UnitResult.INSTANCE;
                }
                String title = (String) this.first;
                if (title != null) {
                    // Each branch opens and closes a replace group under its own key, so a title
                    // appearing or disappearing swaps one group for another instead of shifting
                    // the summary's group.
                    composer.startReplaceGroup(-1158033922);
                    long titleSize = ((TextStyle) ((AnimatedColorSet) composer.consume(LocalSpacing.spacing)).primaryColor.getValue()).spanStyle.fontSize;
                    BasicComponentColors titleColors = (BasicComponentColors) this.second;
                    // An enabled component uses the pair's color and a disabled one uses
                    // disabledColor; the summary below makes the same choice with its own pair.
                    long primaryTextColor = this.selected ? titleColors.color : titleColors.disabledColor;
                    FontWeight fontWeight = FontWeight.emphasis;
                    WidgetsKt.BasicText(title, null, primaryTextColor, titleSize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262058);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1157815465);
                    composer.end(false);
                }
                String str = (String) this.secondText;
                if (str != null) {
                    composer.startReplaceGroup(-1157766578);
                    // The summary takes its size from the surfaceColor style, where the title used
                    // primaryColor, and passes no font weight.
                    long summarySize = ((TextStyle) ((AnimatedColorSet) composer.consume(LocalSpacing.spacing)).surfaceColor.getValue()).spanStyle.fontSize;
                    BasicComponentColors summaryColors = (BasicComponentColors) this.colors;
                    long secondaryTextColor = this.selected ? summaryColors.color : summaryColors.disabledColor;
                    WidgetsKt.BasicText(str, null, secondaryTextColor, summarySize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1157594249);
                    composer.end(false);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                r.ComponentRowScope rowScope = (r.ComponentRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Coroutines.checkNotNullParameter(rowScope, "$this$BasicComponent");
                // If the caller left bits 1 and 2 of the flags empty, the composer is asked
                // whether rowScope changed, and 4 is added if so, 2 if not. For example, flags 16
                // with an unchanged scope become 18, and the skip check below then passes false.
                int i = intValue & 6;
                if (i == 0) {
                    intValue |= composer.changed(rowScope) ? 4 : 2;
                }
                if (!composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    composer.skipToGroupEnd();
                    return UnitResult.INSTANCE;
                }
                Modifier2 rowModifier = rowScope.withScope(PaddingKt.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 8, 0.0f, 11).then(new r.LayoutElement()));
                // Children are arranged from the start and centered vertically. The node is
                // opened, created or reused, and given its policy, locals, key hash and modifier
                // before the content fills it.
                r.RowMeasurePolicy measurePolicy = r.RowKt.rowMeasurePolicy(r.Arrangement.start, Alignment.centerVertically, composer, 0);
                int currentCompositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
                Modifier2 materialized = ModifierKt.materialize(composer, rowModifier);
                ComposeUiNode.Companion.getClass();
                ComposeUiNodeFactory constructor = ComposeUiNodeKt.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(measurePolicy, composer, ComposeUiNodeKt.setMeasurePolicy);
                ComposerKt.set(currentCompositionLocalMap, composer, ComposeUiNodeKt.setLocalMap);
                ComposerKt.setKeyHash(composer, currentCompositeKeyHash, ComposeUiNodeKt.setKeyHash);
                ComposerKt.applyNode(composer, ComposeUiNodeKt.onApply);
                ComposerKt.set(materialized, composer, ComposeUiNodeKt.setModifier);
                ((Function3) this.second).invoke(r.ComponentRowScope.INSTANCE, composer, 6);
                // The row content is composed with the shared scope instance and flags 6 inside
                // the open node. end(true) closes the row before the checkbox, so the checkbox is
                // a sibling of the row, not a child of it.
                composer.end(true);
                // Only the End direction adds the checkbox; its callback is read from the colors
                // state each time this branch composes.
                if (this.first == AnimationDirection.End) {
                    composer.startReplaceGroup(1073969558);
                    SheetComponentsKt.CheckboxItem(this.selected, (Function1) ((MutableState) this.colors).getValue(), (p5.h_2) this.secondText, (l0.t_2) composer, 0);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1074225184);
                    composer.end(false);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
