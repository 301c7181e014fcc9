/*
 * Measures the scaffold slots in a fixed order: popup, top bar, snackbar, floating action button,
 * bottom bar and floating toolbar. From their sizes it derives the button's x position, the height
 * reserved for the button and the snackbar, and the content padding in dp. The padding is
 * published into the shared ObservableInsets before the main content is subcomposed. Every
 * placeable and number then goes to ScaffoldPlacement, which layout uses to place the children.
 */
package app.ui;

import m4.CollectionUtils;
import m4.EmptyMap;
import r.ContentInsets;
import r.MeasuredInsets;
import v2.Constraints;
import v2.ConstraintsKt;
import v2.LayoutDirection;
import w1.MeasureScope;
import w1.Measurable;
import w1.Placeable;
import w4.Function2;

public final class ScaffoldMeasurePolicy implements Function2 {
    public final MeasuredInsets paddingValues;
    public final Function2 popupContent;
    public final Function2 topBarContent;
    public final Function2 snackbarContent;
    public final Function2 fabContent;
    public final int fabPlacement;
    public final Function2 bottomBarContent;
    public final Function2 floatingToolbarContent;
    public final ObservableInsets insetsState;
    public final Function2 mainContent;
    /**
     * This receives floatingToolbarPosition from ScaffoldWithSlots and is only forwarded to
     * ScaffoldPlacement.
     */
    public final int contentPadding;

    public ScaffoldMeasurePolicy(MeasuredInsets paddingValues, Function2 popupContent, Function2 topBarContent, Function2 snackbarContent, Function2 fabContent, int fabPlacement, Function2 bottomBarContent, Function2 floatingToolbarContent, ObservableInsets insetsState, Function2 mainContent, int contentPadding) {
        this.paddingValues = paddingValues;
        this.popupContent = popupContent;
        this.topBarContent = topBarContent;
        this.snackbarContent = snackbarContent;
        this.fabContent = fabContent;
        this.fabPlacement = fabPlacement;
        this.bottomBarContent = bottomBarContent;
        this.floatingToolbarContent = floatingToolbarContent;
        this.insetsState = insetsState;
        this.mainContent = mainContent;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object $this$SubcomposeLayout, Object p1) {
        MeasureScope scope = (MeasureScope) $this$SubcomposeLayout;
        Constraints constraints = (Constraints) p1;
        float fabSpacing = ScaffoldComponents.contentPadding;
        int layoutWidth = Constraints.maxWidth(constraints.value);
        int layoutHeight = Constraints.maxHeight(constraints.value);
        // The popup, top bar, bottom bar and main content are measured with these constraints as
        // they are. The snackbar, button and floating toolbar are measured with a shrunken copy.
        long looseConstraints = Constraints.constraintsOf(constraints.value, 0, 0, 0, 0, 10);
        MeasuredInsets paddingValues = this.paddingValues;
        int top = paddingValues.top(scope);
        int start = paddingValues.start(scope, scope.getLayoutDirection());
        int end = paddingValues.end(scope, scope.getLayoutDirection());
        int bottom = paddingValues.bottom(scope);
        Placeable popupPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.Popup, this.popupContent))).measure(looseConstraints);
        Placeable topBarPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.TopBar, this.topBarContent))).measure(looseConstraints);
        Measurable snackbarMeasurable = (Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.Snackbar, this.snackbarContent));
        // The negative offsets shrink the constraints by both side insets horizontally and by the
        // bottom inset vertically. For example, start 16, end 16 and bottom 24 shrink them by 32
        // across and 24 down.
        int horizontalOffset = -start - end;
        int verticalOffset = -bottom;
        Placeable snackbarPlaceable = snackbarMeasurable.measure(ConstraintsKt.offsetBy(looseConstraints, horizontalOffset, verticalOffset));
        Placeable fabPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.Fab, this.fabContent))).measure(ConstraintsKt.offsetBy(looseConstraints, horizontalOffset, verticalOffset));
        int fabWidth = fabPlaceable.width;
        LayoutDirection ltr = LayoutDirection.Ltr;
        int fabPosition = this.fabPlacement;
        Integer bottomBarOffset = null;
        FabPlacement fabPlacement;
        // A zero-size button produces no FabPlacement, and the null later removes any padding
        // reserved for the button.
        if (fabWidth == 0 && fabPlaceable.height == 0) {
            fabPlacement = null;
        } else {
            int fabHeight = fabPlaceable.height;
            int spacingPx;
            int fabX;
            // Position 0 puts the button on the start side: left in Ltr, right otherwise.
            // Positions 2 and 3 put it on the end side, and any other value centres it. For
            // example, with layoutWidth 400, fabWidth 56 and zero insets, the centre is (400 - 56)
            // / 2 = 172. The end side in Ltr, with a 12dp gap at density 2 (24px), is 400 - 24 -
            // 56 = 320.
            if (fabPosition == 0) {
                if (scope.getLayoutDirection() == ltr) {
                    spacingPx = scope.roundToPx(fabSpacing);
                    fabX = spacingPx + start;
                } else {
                    spacingPx = scope.roundToPx(fabSpacing);
                    fabX = layoutWidth - spacingPx - fabWidth - end;
                }
            } else if (fabPosition != 2 && fabPosition != 3) {
                fabX = (layoutWidth - fabWidth + start - end) / 2;
            } else if (scope.getLayoutDirection() != ltr) {
                spacingPx = scope.roundToPx(fabSpacing);
                fabX = spacingPx + start;
            } else {
                spacingPx = scope.roundToPx(fabSpacing);
                fabX = layoutWidth - spacingPx - fabWidth - end;
            }
            fabPlacement = new FabPlacement(fabX, fabHeight);
        }
        Placeable bottomBarPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.BottomBar, this.bottomBarContent))).measure(looseConstraints);
        boolean bottomBarEmpty = bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0;
        Integer fabBottomPadding;
        if (fabPlacement != null) {
            int fabHeight = fabPlacement.height;
            int stacked;
            int extra;
            // With a non-empty bottom bar and any position other than 3, the button sits above the
            // bar. For example, a bar of 80, a button of 56 and spacing of 24 give 160. Otherwise
            // the bar is ignored and the spacing, the button and the bottom inset are summed.
            if (!bottomBarEmpty && fabPosition != 3) {
                stacked = bottomBarPlaceable.height + fabHeight;
                extra = scope.roundToPx(fabSpacing);
            } else {
                stacked = scope.roundToPx(fabSpacing) + fabHeight;
                extra = paddingValues.bottom(scope);
            }
            fabBottomPadding = extra + stacked;
        } else {
            fabBottomPadding = null;
        }
        int snackbarHeight = snackbarPlaceable.height;
        int snackbarReservedHeight;
        // The snackbar's offset is the button padding if there is a button, else the bottom bar
        // height if the bar is not empty, else the bottom inset. For example, a 48 snackbar with
        // no button and an 80 bar reserves 128. A zero-height snackbar reserves 0.
        if (snackbarHeight != 0) {
            int snackbarOffset;
            if (fabBottomPadding != null) {
                snackbarOffset = fabBottomPadding;
            } else {
                Integer bottomBarHeight = bottomBarPlaceable.height;
                if (!bottomBarEmpty) {
                    bottomBarOffset = bottomBarHeight;
                }
                snackbarOffset = bottomBarOffset != null ? bottomBarOffset.intValue() : paddingValues.bottom(scope);
            }
            snackbarReservedHeight = snackbarHeight + snackbarOffset;
        } else {
            snackbarReservedHeight = 0;
        }
        Placeable floatingToolbarPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.FloatingToolbar, this.floatingToolbarContent))).measure(ConstraintsKt.offsetBy(looseConstraints, horizontalOffset, verticalOffset));
        boolean floatingToolbarEmpty = floatingToolbarPlaceable.width == 0 && floatingToolbarPlaceable.height == 0;
        // Top and bottom padding use the bar heights when the bars have size, and fall back to the
        // window insets when a bar is empty. Each value is converted to dp.
        float topPadding = topBarPlaceable.width == 0 && topBarPlaceable.height == 0 ? scope.toDp(paddingValues.top(scope)) : scope.toDp(topBarPlaceable.height);
        float bottomPadding = bottomBarEmpty ? scope.toDp(paddingValues.bottom(scope)) : scope.toDp(bottomBarPlaceable.height);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        // In Ltr, start padding comes from the start inset and end padding from the end inset. In
        // any other direction the two are swapped.
        float startPadding = layoutDirection == ltr ? scope.toDp(paddingValues.start(scope, layoutDirection)) : scope.toDp(paddingValues.end(scope, layoutDirection));
        LayoutDirection endLayoutDirection = scope.getLayoutDirection();
        float endPadding = endLayoutDirection == ltr ? scope.toDp(paddingValues.end(scope, endLayoutDirection)) : scope.toDp(paddingValues.start(scope, endLayoutDirection));
        ContentInsets newInsets = new ContentInsets(startPadding, topPadding, endPadding, bottomPadding);
        ObservableInsets insetsState = this.insetsState;
        // This write must come before the main content is subcomposed on the next line, so content
        // composed in this pass reads this pass's padding instead of the previous values.
        insetsState.insetsValue.setValue(newInsets);
        Placeable mainContentPlaceable = ((Measurable) CollectionUtils.first(scope.subcompose(ScaffoldSlot.MainContent, this.mainContent))).measure(looseConstraints);
        ScaffoldPlacement placement = new ScaffoldPlacement(mainContentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, paddingValues, scope, layoutHeight, snackbarReservedHeight, bottomBarPlaceable, floatingToolbarEmpty, floatingToolbarPlaceable, this.contentPadding, start, end, top, bottom, fabPlacement, popupPlaceable, fabPlaceable, fabBottomPadding);
        // The layout always takes the full maximum width and height, with no alignment lines. The
        // placement block runs when this layout is placed.
        return scope.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placement);
    }
}
