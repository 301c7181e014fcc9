package app.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import grid.ColorRef;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * The control-center grid that hosts a page's tiles. Each slot's view is placed on the cells its
 * TileSpec covers; other children fill the grid. After it is attached, the grid refreshes itself
 * a few times while the host settles its views.
 */
public final class GroupContext extends GridState {
    public final int cornerRadius;
    public final BlurSettings settings;
    public final ArrayList<ViewDrawableHolder> slots = new ArrayList<>();
    /** Fallback backgrounds given to tiles, keyed by tile, so they can be put back on release. */
    public final IdentityHashMap<View, CircleBackgroundDrawable> fallbackBackgrounds = new IdentityHashMap<>();
    /** Token naming this grid as the owner of the materials it applies. */
    public final Object materialOwner = new Object();
    public final Runnable pendingUpdate = new DelayedRunnable(0, this);
    public boolean released;
    public boolean stopped;
    public int settleCount;

    public GroupContext(Context context, int columns, int rows, int rowHeight, int rowSpacing, int cornerRadius, BlurSettings settings) {
        super(context, columns, rows, rowHeight, rowSpacing);
        this.cornerRadius = cornerRadius;
        this.settings = settings;
        setClipChildren(false);
        setClipToPadding(false);
    }

    /** Lays the children out again and redraws their outlines. */
    public final void refresh() {
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).view.invalidateOutline();
        }
        requestLayout();
    }

    /** The slot of view, or of the tile that view (its container) holds. */
    public final ViewDrawableHolder slotOf(View view) {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).view == view || slots.get(i).view.getParent() == view) {
                return slots.get(i);
            }
        }
        return null;
    }

    /** The grid's spec: its columns and the tiles of its slots, as placed. */
    @Override
    public final ColorRef columns() {
        ArrayList<TileSpec> tiles = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            tiles.add(slots.get(i).animator);
        }
        return new ColorRef(columnCount, tiles);
    }

    public final int cellWidth(int width) {
        return Math.max(0, (width - (columnCount - 1) * rowSpacing) / columnCount);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (released) {
            return;
        }
        stopped = false;
        settleCount = 0;
        removeCallbacks(pendingUpdate);
        post(pendingUpdate);
    }

    @Override
    public final void onDetachedFromWindow() {
        stopped = true;
        removeCallbacks(pendingUpdate);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = contentHeight();
        setMeasuredDimension(width, height);
        int cell = cellWidth(width);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewDrawableHolder slot = slotOf(child);
            int w = width;
            int h = height;
            if (slot != null) {
                TileSpec spec = slot.animator;
                w = Math.max(0, spec.span * cell + (spec.span - 1) * rowSpacing);
                h = Math.max(0, spec.rowSpan * rowHeight + (spec.rowSpan - 1) * rowSpacing);
            }
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = cellWidth(right - left);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewDrawableHolder slot = slotOf(child);
            int x = 0;
            int y = 0;
            if (slot != null) {
                x = Math.max(0, slot.animator.column) * (cell + rowSpacing);
                y = Math.max(0, slot.animator.row) * (rowHeight + rowSpacing);
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp) : new ViewGroup.MarginLayoutParams(lp);
    }
}
