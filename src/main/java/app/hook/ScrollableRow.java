/*
 * Horizontal scroller that wraps one content view in a CenteredScaleLayout and keeps the view
 * centred: after each layout it works out how far the inner layout is wider than the row and, when
 * that amount changes, scrolls to half of it. onMeasure records the viewport width, at least 1,
 * before measuring normally.
 */
package app.hook;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.function.IntSupplier;

public final class ScrollableRow extends HorizontalScrollView {
    public final View content;
    public final IntSupplier widthSupplier;
    public final CenteredScaleLayout innerLayout;
    public int viewportWidth;
    /**
     * Starting at -1, which no computed range can equal, makes the first layout always centre.
     */
    public int lastScrollRange = -1;

    public ScrollableRow(Context context, View view, IntSupplier supplier) {
        super(context);
        content = view;
        widthSupplier = supplier;

        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setFillViewport(false);

        innerLayout = new CenteredScaleLayout(this, context);
        innerLayout.setClipChildren(false);
        innerLayout.setClipToPadding(false);
        // The content fills the inner layout's width (-1 is MATCH_PARENT) and wraps its height (-2
        // is WRAP_CONTENT).
        innerLayout.addView(view, new FrameLayout.LayoutParams(-1, -2));

        // Wrapping width lets the inner layout grow wider than the row, which is what makes it
        // scroll.
        addView(innerLayout, new FrameLayout.LayoutParams(-2, -2));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // E.g. inner width 500 in a 300-wide row gives range 200, and the row scrolls to 100.
        int range = Math.max(0, innerLayout.getWidth() - getWidth());
        // Re-centre the content whenever the scrollable range changes.
        if (range != lastScrollRange) {
            scrollTo(range / 2, 0);
        }
        lastScrollRange = range;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum of 1 keeps the width positive when the spec's size is 0.
        viewportWidth = Math.max(1, MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
