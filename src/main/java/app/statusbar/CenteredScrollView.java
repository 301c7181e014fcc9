/*
 * Hosts one view in a horizontally scrolling frame and keeps it centered. The view sits inside a
 * ScaledContainer that matches its width to the content, and each layout pass scrolls to the
 * middle of any overflow. onMeasure saves the width the parent offers in availableWidth.
 */
package app.statusbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.function.IntSupplier;

public final class CenteredScrollView extends HorizontalScrollView {
    public int availableWidth;
    public final View content;
    public final ScaledContainer container;
    /**
     * Starts at -1 so the first layout always scrolls, because the overflow is never negative.
     */
    public int lastOffset = -1;
    public final IntSupplier offsetSupplier;

    public CenteredScrollView(Context context, View view, IntSupplier intSupplier) {
        super(context);
        this.content = view;
        this.offsetSupplier = intSupplier;
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(2);
        setFillViewport(false);
        ScaledContainer scaledContainer = new ScaledContainer(this, context);
        this.container = scaledContainer;
        scaledContainer.setClipChildren(false);
        scaledContainer.setClipToPadding(false);
        scaledContainer.addView(view, new FrameLayout.LayoutParams(-1, -2));
        addView(scaledContainer, new FrameLayout.LayoutParams(-2, -2));
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Re-center the content whenever its scroll range changes.
        int max = Math.max(0, this.container.getWidth() - getWidth());
        if (max != this.lastOffset) {
            // Example: a 500 px container in a 300 px view gives 200, so it scrolls to x=100. An
            // unchanged range leaves a manual scroll alone.
            scrollTo(max / 2, 0);
        }
        this.lastOffset = max;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Floored at 1, so a zero-size spec never records 0.
        this.availableWidth = Math.max(1, View.MeasureSpec.getSize(i));
        super.onMeasure(i, i2);
    }
}
