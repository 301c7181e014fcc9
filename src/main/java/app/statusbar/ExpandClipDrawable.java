/*
 * Wraps another drawable and paints it within the live size of a weakly held view. That size,
 * along with clip amounts, rounding flags and background alpha, is read reflectively through
 * NotificationSurfaceHooks from private fields. During the view's expand animation the animated
 * width and height are used; otherwise the actual ones are. Each draw resizes, positions, clips
 * and fades the wrapped drawable for a single pass, then puts back its original alpha and bounds.
 * getOutline makes the same kind of temporary resize to fill in the outline.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ExpandClipDrawable extends Drawable {
    public static final int NO_FLAGS;
    /**
     * Weak, so the drawable never keeps the view alive; draw and getOutline return without doing
     * anything once the view is gone or while wrapped is null.
     */
    public final WeakReference viewRef;
    public Drawable wrapped;
    /**
     * Scratch rect shared by draw and getOutline; it holds the wrapped drawable's bounds while
     * they are temporarily replaced.
     */
    public final Rect boundsRect = new Rect();
    public int alpha = 255;

    static {
        NO_FLAGS = 0;
    }

    public ExpandClipDrawable(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void draw(Canvas canvas) {
        View view = (View) this.viewRef.get();
        if (view == null || this.wrapped == null) {
            return;
        }
        boolean expanding = Boolean.TRUE.equals(NotificationSurfaceHooks.getFieldValue(view, "mExpandAnimationRunning"));
        String fieldName = expanding ? "mExpandAnimationHeight" : "mActualHeight";
        // A missing or negative field value falls back to the view's laid-out size, because -1 is
        // the default passed in.
        int value = NotificationSurfaceHooks.getIntField(view, fieldName, -1);
        int height = value < 0 ? view.getHeight() : value;
        fieldName = expanding ? "mExpandAnimationWidth" : "mActualWidth";
        value = NotificationSurfaceHooks.getIntField(view, fieldName, -1);
        int width = value < 0 ? view.getWidth() : value;
        int clipTop = Math.max(0, NotificationSurfaceHooks.getIntField(view, "mClipTopAmount", 0));
        int clipBottom = Math.max(0, NotificationSurfaceHooks.getIntField(view, "mClipBottomAmount", 0));
        // Outside the expand animation, if the top and bottom clips together cover the whole
        // height, nothing would show, so drawing stops early; for example, height 200 with clips
        // 120 and 80.
        if (!expanding && clipTop + clipBottom >= height) {
            return;
        }
        int left = 0;
        // While expanding, the narrower width is centred: a view width of 1080 and a width of 900
        // give left 90. Otherwise, layout direction 1 (right-to-left) pins the content to the
        // right edge.
        if (expanding) {
            left = (view.getWidth() - width) / 2;
        } else if (view.getLayoutDirection() == 1) {
            left = view.getWidth() - width;
        }
        // The bottom is trimmed by clipBottom only when not expanding and both rounding fields are
        // true; otherwise the full height is used.
        int bottom = !expanding && Boolean.TRUE.equals(NotificationSurfaceHooks.getFieldValue(view, "mBottomIsRounded")) && Boolean.TRUE.equals(NotificationSurfaceHooks.getFieldValue(view, "mBottomAmountClips")) ? height - clipBottom : height;
        Object background = NotificationSurfaceHooks.getFieldValue(view, "mBackground");
        Drawable backgroundDrawable = background instanceof Drawable ? (Drawable) background : null;
        int backgroundAlpha = backgroundDrawable == null ? NotificationSurfaceHooks.getIntField(view, "mDrawableAlpha", 255) : backgroundDrawable.getAlpha();
        int savedAlpha = this.wrapped.getAlpha();
        Rect savedBounds = this.boundsRect;
        savedBounds.set(this.wrapped.getBounds());
        int saveCount = canvas.save();
        // Only outside the expand animation is the canvas clipped to the rows between the top and
        // bottom clip amounts.
        if (!expanding) {
            canvas.clipRect(0, clipTop, view.getWidth(), height - clipBottom);
        }
        try {
            this.wrapped.setBounds(left, 0, width + left, Math.max(0, bottom));
            Drawable drawable = this.wrapped;
            WeakHashMap weakHashMap = BlurHelper.viewStates;
            float factor;
            // A RoundRectDrawable in style mode 1 that has an icon keeps its own alpha; any other
            // wrapped drawable is scaled by the background alpha.
            if (drawable instanceof RoundRectDrawable
                    && ((RoundRectDrawable) drawable).style.mode == 1 && ((RoundRectDrawable) drawable).icon != null) {
                factor = 1.0f;
            } else {
                factor = (float) backgroundAlpha / 255.0f;
            }
            // The final alpha multiplies three fractions. For example, this drawable's alpha 255,
            // wrapped alpha 200 and background alpha 128 give round(200 × 128/255) = 100.
            float scaled = (float) savedAlpha * factor;
            drawable.setAlpha(Math.round((float) this.alpha / 255.0f * scaled));
            this.wrapped.draw(canvas);
        }
        finally {
            this.wrapped.setAlpha(savedAlpha);
            this.wrapped.setBounds(savedBounds);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void getOutline(Outline outline) {
        View view = (View) this.viewRef.get();
        if (view == null || this.wrapped == null) {
            return;
        }
        int actualHeight = NotificationSurfaceHooks.getIntField(view, "mActualHeight", -1);
        int height = actualHeight < 0 ? view.getHeight() : actualHeight;
        Rect rect = this.wrapped.getBounds();
        Rect rect2 = this.boundsRect;
        rect2.set(rect);
        // The outline uses the full view width and the actual height, ignoring clips and the
        // expand animation, and its alpha is then forced to 0.
        this.wrapped.setBounds(0, 0, view.getWidth(), height);
        this.wrapped.getOutline(outline);
        this.wrapped.setBounds(rect2);
        outline.setAlpha(0.0f);
    }

    @Override
    public final void setAlpha(int alpha) {
        // The value is only stored and a redraw requested; draw applies it as a multiplier instead
        // of forwarding it to the wrapped drawable.
        this.alpha = alpha;
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.wrapped;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }
}
