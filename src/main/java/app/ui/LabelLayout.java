/*
 * Places measured Placeables in a layout of totalWidth by totalHeight. Nothing is measured here;
 * only positions are set. The order of calls is: leading and trailing at the origin, the label
 * offset horizontally by the insets and set labelPadding above the bottom, and the bottom
 * placeable flush with the bottom. The top placeable follows only when hasPadding is false,
 * aligned by a position code inside the padded area. The end placeable follows only when an
 * indicator exists, and trailingPlaceableBottom is placed last at the origin.
 */
package app.ui;

import functions.Function1;
import intrinsics.Coroutines;
import lang.UnitResult;
import layout.Insets;
import measure.LayoutScope;
import measure.MeasureScope;
import measure.Placeable;
import measure.PlacementScope;
import uicore.Alignment;
import uicore.Alignments;
import unit.LayoutDirection;

public final class LabelLayout implements Function1 {
    public final int alignment;
    public final Integer indicatorWidth;
    public final int bottomOffset;
    public final Placeable bottomPlaceable;
    public final int labelOffset;
    public final Placeable labelPlaceable;
    public final int labelPadding;
    public final int endPadding;
    public final int startPadding;
    public final IndicatorPosition indicator;
    public final Placeable topPlaceable;
    public final Insets horizontalArrangement;
    public final Placeable leadingPlaceable;
    public final Placeable trailingPlaceableBottom;
    public final Placeable trailingPlaceableEnd;
    public final Placeable trailingPlaceable;
    public final MeasureScope layoutHolder;
    public final int totalWidth;
    public final int totalHeight;
    public final boolean hasPadding;

    /**
     * Constructor arguments map to fields by position, not by name. For example, n3 becomes
     * alignment and n8 becomes indicatorWidth.
     */
    public LabelLayout(Placeable placeable, Placeable placeable2, Placeable placeable3, int totalWidth, Insets layoutResult, MeasureScope measureScope, int totalHeight, int n2, Placeable placeable4, boolean bl, Placeable placeable5, int n3, int n4, int n5, int n6, int n7, IndicatorPosition indicatorPosition, Placeable placeable6, Placeable placeable7, Integer n8) {
        this.leadingPlaceable = placeable;
        this.trailingPlaceable = placeable2;
        this.labelPlaceable = placeable3;
        this.totalWidth = totalWidth;
        this.horizontalArrangement = layoutResult;
        this.layoutHolder = measureScope;
        this.totalHeight = totalHeight;
        this.labelPadding = n2;
        this.bottomPlaceable = placeable4;
        this.hasPadding = bl;
        this.topPlaceable = placeable5;
        this.alignment = n3;
        this.startPadding = n4;
        this.endPadding = n5;
        this.labelOffset = n6;
        this.bottomOffset = n7;
        this.indicator = indicatorPosition;
        this.trailingPlaceableBottom = placeable6;
        this.trailingPlaceableEnd = placeable7;
        this.indicatorWidth = n8;
    }

    @Override
    public final Object invoke(Object object) {
        PlacementScope scope = (PlacementScope) object;
        // A null scope makes this check throw before anything is placed.
        Coroutines.checkNotNullParameter(scope, "$this$layout");
        PlacementScope.place(scope, this.leadingPlaceable, 0, 0);
        Placeable trailing = this.trailingPlaceable;
        PlacementScope.place(scope, trailing, 0, 0);
        Placeable label = this.labelPlaceable;
        int labelWidth = label.width;
        int width2 = this.totalWidth;
        LayoutScope layoutScope = this.layoutHolder;
        LayoutDirection layoutDirection = layoutScope.getLayoutDirection();
        Insets insets = this.horizontalArrangement;
        // Center the label horizontally inside the insets
        int labelX = (insets.getLeft(layoutScope, layoutDirection) + (width2 - labelWidth) - insets.getRight(layoutScope, layoutScope.getLayoutDirection())) / 2;
        int height = this.totalHeight;
        // labelPadding is the distance from the bottom edge up to the label's top.
        PlacementScope.place(scope, label, labelX, height - this.labelPadding);
        Placeable bottom = this.bottomPlaceable;
        // Subtracting its own height puts the bottom placeable's lower edge on totalHeight.
        PlacementScope.place(scope, bottom, 0, height - bottom.height);
        // When hasPadding is true, the top placeable is not placed at all.
        if (!this.hasPadding) {
            Placeable top = this.topPlaceable;
            int topWidth = top.width;
            int topHeight = top.height;
            // Position codes 0..6 pick an alignment, anything else keeps the default
            Alignment h_22 = Alignments.bottomCenter;
            int position = this.alignment;
            if (position == 0) {
                h_22 = Alignments.topStart;
            } else if (position == 1) {
                h_22 = Alignments.centerStart;
            } else if (position == 2) {
                h_22 = Alignments.bottomStart;
            } else if (position == 3) {
                h_22 = Alignments.topEnd;
            } else if (position == 4) {
                h_22 = Alignments.centerEnd;
            } else if (position == 5) {
                h_22 = Alignments.bottomEnd;
            } else if (position == 6) {
                h_22 = Alignments.topCenter;
            }
            int start = this.startPadding;
            // The area for the top placeable is the width minus both paddings. Its height is the
            // total height below the trailing placeable, further reduced by labelOffset and
            // bottomOffset in the align call.
            int availableWidth = width2 - start - this.endPadding;
            int availableHeight = height - trailing.height;
            int offset = this.labelOffset;
            // Sizes are packed as width in the high and height in the low 32 bits
            long aligned = h_22.align(topHeight & 0xffffffffL | (long) topWidth << 32, (long) availableWidth << 32 | availableHeight - offset - this.bottomOffset & 0xffffffffL, layoutScope.getLayoutDirection());
            // The aligned offset is shifted right by startPadding and down by the trailing height
            // plus labelOffset, then raised by smallSpacing rounded to pixels. For example,
            // aligned (10, 20), start 8, trailing height 30, offset 4 and a spacing of 4px give x
            // 18 and y 50.
            PlacementScope.place(scope, top, start + (int) (aligned >> 32), trailing.height + offset + (int) (aligned & 0xffffffffL) - scope.roundToPx(ScaffoldComponents.smallSpacing));
        }
        IndicatorPosition indicator = this.indicator;
        // A null indicator skips this step. When an indicator is present, indicatorWidth must be
        // non-null, or checkNotNull throws.
        if (indicator != null) {
            int x = indicator.offset;
            Integer indicatorWidth = this.indicatorWidth;
            Coroutines.checkNotNull(indicatorWidth);
            // y is measured up from the bottom; for example, height 200 and indicatorWidth 24 give
            // y 176.
            int y = height - indicatorWidth.intValue();
            PlacementScope.place(scope, this.trailingPlaceableEnd, x, y);
        }
        // This runs on every path, always at the origin.
        PlacementScope.place(scope, this.trailingPlaceableBottom, 0, 0);
        return UnitResult.value;
    }
}
