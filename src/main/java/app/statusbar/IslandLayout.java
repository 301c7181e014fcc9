package app.statusbar;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status-bar row that holds the island anchor next to the host's icon area (outer, holding the
 * icon container). While the host hides its icons for privacy, a pre-draw pass (PreDrawDispatcher
 * kind 4) moves the anchor into the space the hidden alarm icon leaves free.
 */
public final class IslandLayout extends FrameLayout {
    /** The moving island view; inset and inset2 are the gaps it keeps at its start and end. */
    public static final class Anchor extends FrameLayout {
        public int inset;
        public int inset2;

        public Anchor(Context context) {
            super(context);
        }
    }

    public final Anchor anchor;
    public final View outer;
    public final ViewGroup container;
    /** Field of outer that holds its hide state, or null when the host has none. */
    public final Field stateField;
    /** View tag key under which the host keeps an icon's hiddenBySpace flag; 0 turns the pass off. */
    public final int lastTagKey;
    public final RectF bounds = new RectF();
    public final RectF clip = new RectF();
    public final PreDrawDispatcher preDrawListener = new PreDrawDispatcher(4, this);
    public boolean mirrored;
    public boolean pendingHide;
    public long hideDeadline;
    public int currentX = Integer.MIN_VALUE;
    public View alarmView;
    public Method visibleStateMethod;
    public Method amountMethod;
    public int lastChildCount = -1;

    public IslandLayout(Context context, Anchor anchor, View outer, ViewGroup container, Field stateField, int tagKey) {
        super(context);
        this.anchor = anchor;
        this.outer = outer;
        this.container = container;
        this.stateField = stateField;
        this.lastTagKey = tagKey;
        this.mirrored = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** A group is stable once it is attached, laid out and no layout transition is running. */
    public static boolean isStable(ViewGroup group) {
        if (!group.isAttachedToWindow() || group.isLayoutRequested()) {
            return false;
        }
        LayoutTransition transition = group.getLayoutTransition();
        return transition == null || !transition.isRunning();
    }

    /**
     * Follows a change of layout direction when flip is set, then records the anchor's bounds and
     * the room it may move in (this layout's padded width).
     */
    public final void applyDirection(boolean flip) {
        if (flip) {
            mirrored = !mirrored;
        }
        bounds.set(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
        clip.set(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
    }

    /** The view the anchor is aligned to. */
    public final Object currentTarget() {
        return container;
    }

    /** Aligns the anchor's facing edge with x and remembers x. */
    public final void moveTo(Object target, int x, boolean flip) {
        currentX = x;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchor.getLayoutParams();
        if (params == null) {
            return;
        }
        if (flip) {
            params.rightMargin = Math.max(0, getWidth() - x);
        } else {
            params.leftMargin = Math.max(0, x - anchor.getWidth());
        }
        anchor.setLayoutParams(params);
    }

    /**
     * Free space from edge to child in the direction the anchor moves, in this layout's
     * coordinates; a hidden child or one behind the edge leaves the space unlimited.
     */
    public final int computeGap(View child, int edge, boolean flip) {
        if (child.getVisibility() != View.VISIBLE || child.getWidth() <= 0) {
            return Integer.MAX_VALUE;
        }
        int left = child.getLeft();
        for (View parent = (View) child.getParent(); parent != null && parent != this; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            left += parent.getLeft();
        }
        int right = left + child.getWidth();
        if (flip) {
            return right <= edge ? edge - right : Integer.MAX_VALUE;
        }
        return left >= edge ? left - edge : Integer.MAX_VALUE;
    }

    /** Puts back the horizontal shift of a view this layout moved. */
    public final void restore(View view) {
        if (view != null && view.getTranslationX() != 0.0f) {
            view.setTranslationX(0.0f);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }
}
