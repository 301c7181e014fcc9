/*
 * Draws a wrapped content drawable sized from fields of a weakly held view, read by name through
 * NotificationSurfaceHook. While mExpandAnimationRunning is TRUE, it uses the animation size and
 * centers the content without clipping. Otherwise it uses the actual size, the layout direction
 * and the top and bottom clip amounts. Each draw or outline call borrows the content's bounds and
 * alpha and puts them back afterwards.
 */
package app.hook;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ClipWrapperDrawable extends Drawable {
    public static final int DEFAULT_FLAG;
    public Drawable content;
    public final Rect boundsCopy = new Rect();
    public int alpha = 255;
    /**
     * Weak, so the view can be collected; once it is cleared, draw and getOutline return early.
     */
    public final WeakReference viewRef;

    static {
        DEFAULT_FLAG = 0;
    }

    public ClipWrapperDrawable(View view) {
        viewRef = new WeakReference(view);
    }

    public final void draw(Canvas canvas) {
        View view = (View) this.viewRef.get();
        if (view == null || this.content == null) {
            return;
        }
        Object fieldValue = NotificationSurfaceHook.getFieldValue(view, "mExpandAnimationRunning");
        Boolean bool = Boolean.TRUE;
        boolean isTrue = bool.equals(fieldValue);
        int height = NotificationSurfaceHook.getIntField(view, isTrue ? "mExpandAnimationHeight" : "mActualHeight", -1);
        if (height < 0) {
            height = view.getHeight();
        }
        int intField = NotificationSurfaceHook.getIntField(view, isTrue ? "mExpandAnimationWidth" : "mActualWidth", -1);
        if (intField < 0) {
            intField = view.getWidth();
        }
        int max = Math.max(0, NotificationSurfaceHook.getIntField(view, "mClipTopAmount", 0));
        int max2 = Math.max(0, NotificationSurfaceHook.getIntField(view, "mClipBottomAmount", 0));
        // Nothing is drawn when the clips cover the whole height, e.g. top 40 plus bottom 60
        // against a height of 100; during an expand animation drawing always goes ahead.
        if (isTrue || max + max2 < height) {
            int width = 0;
            // Left offset: centered while animating (a view 1080 wide with width 1000 gives 40),
            // flush right in right-to-left layout (direction 1), else 0.
            if (isTrue) {
                width = (view.getWidth() - intField) / 2;
            } else if (view.getLayoutDirection() == 1) {
                width = view.getWidth() - intField;
            }
            // Outside animation, the bottom clip shortens the content only when mBottomIsRounded
            // and mBottomAmountClips are both TRUE: height 200 with clip 30 gives 170.
            int height2 = (isTrue || !bool.equals(NotificationSurfaceHook.getFieldValue(view, "mBottomIsRounded")) || !bool.equals(NotificationSurfaceHook.getFieldValue(view, "mBottomAmountClips"))) ? height : height - max2;
            Object fieldValue2 = NotificationSurfaceHook.getFieldValue(view, "mBackground");
            Drawable drawable = fieldValue2 instanceof Drawable ? (Drawable) fieldValue2 : null;
            int intField2 = drawable == null ? NotificationSurfaceHook.getIntField(view, "mDrawableAlpha", 255) : drawable.getAlpha();
            int alpha = this.content.getAlpha();
            Rect bounds = this.content.getBounds();
            Rect rect = this.boundsCopy;
            rect.set(bounds);
            // Bounds, alpha and save count are restored on both the normal and the exception path,
            // so the content is left as found.
            int save = canvas.save();
            if (!isTrue) {
                canvas.clipRect(0, max, view.getWidth(), height - max2);
            }
            try {
                this.content.setBounds(width, 0, intField + width, Math.max(0, height2));
                Drawable drawable2 = this.content;
                WeakHashMap weakHashMap = BlurHelper.viewStates;
                float f;
                // A ShadowDrawable with its own content that comes from the background, or uses
                // mode 1, ignores the background alpha; any other content is scaled by it.
                if (drawable2 instanceof ShadowDrawable) {
                    ShadowDrawable shadow = (ShadowDrawable) drawable2;
                    if ((shadow.fromBackground || shadow.config.mode == 1) && shadow.content != null) {
                        f = 1.0f;
                    } else {
                        f = intField2 / 255.0f;
                    }
                } else {
                    f = intField2 / 255.0f;
                }
                float f2 = alpha * f;
                // Wrapper 255, content 200 and background 128 give round(1 × 200 × 128/255) = 100.
                drawable2.setAlpha(Math.round(this.alpha / 255.0f * f2));
                this.content.draw(canvas);
                this.content.setAlpha(alpha);
                this.content.setBounds(rect);
                canvas.restoreToCount(save);
            } catch (Throwable th) {
                this.content.setAlpha(alpha);
                this.content.setBounds(rect);
                canvas.restoreToCount(save);
                throw th;
            }
        }
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final void getOutline(Outline outline) {
        View view = (View) this.viewRef.get();
        if (view == null || this.content == null) {
            return;
        }
        int intField = NotificationSurfaceHook.getIntField(view, "mActualHeight", -1);
        if (intField < 0) {
            intField = view.getHeight();
        }
        Rect bounds = this.content.getBounds();
        Rect rect = this.boundsCopy;
        rect.set(bounds);
        // The outline uses the full view width and the actual height, ignoring clip amounts and
        // the expand animation.
        this.content.setBounds(0, 0, view.getWidth(), intField);
        this.content.getOutline(outline);
        this.content.setBounds(rect);
        outline.setAlpha(0.0f);
    }

    public final void setAlpha(int i) {
        this.alpha = i;
        invalidateSelf();
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.content;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }
}
