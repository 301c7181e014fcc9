/*
 * Wraps a drawable and draws it clipped to a circle, pill or rounded rectangle, with the option to
 * hide the wrapped content and paint a fill colour over the same shape. applyState works out the
 * hide flag and fill colour from blur settings, selection and the resolved colour style, stores
 * them only when something differs, and reports whether it invalidated. draw rebuilds the clip
 * path from the current bounds on every call, so a bounds change needs no extra step.
 */
package app.hook;

import style.ColorUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;

public final class RoundClipDrawable extends DrawableWrapper {
    public static final int DEFAULT_FILL = 0;
    public boolean hideContent;
    public boolean filled;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the fill's curved edges.
     */
    public final Paint fillPaint = new Paint(1);
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    /**
     * Starts as shape type 3, which draw treats as a circle.
     */
    public ShapeState shape = new ShapeState(3, 0);
    public int fillColor = 0;
    public final Drawable content;
    public final Drawable.Callback originalCallback;

    public RoundClipDrawable(Drawable content) {
        // Bounds and callback are read from the content before the superclass constructor receives
        // it; null content gives empty bounds and no callback.
        this(content, content == null ? new Rect() : new Rect(content.getBounds()),
                content == null ? null : content.getCallback());
    }

    private RoundClipDrawable(Drawable content, Rect bounds, Drawable.Callback callback) {
        super(content);
        this.content = content;
        originalCallback = callback;
        setBounds(bounds);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public boolean applyState(ShapeState shapeState, boolean selected, BlurParams settings, boolean fill, boolean forceHide, int alphaValue, View view) {
        // With blur settings disabled, style 1 is requested whatever colorStyle holds.
        int retStyle = ColorUtils.resolveStyle(settings.enabled ? settings.colorStyle : 1, view == null ? null : view.getContext());
        // Content is hidden when forced, when the resolved style is not 1, or when selected.
        boolean needHide = forceHide || retStyle != 1 || selected;
        // Disabled settings use full 100 percent alpha in place of alphaValue.
        int i3 = !settings.enabled ? 100 : alphaValue;
        // Style 1 unselected gives fill colour 0, which draw treats as no fill.
        int baseFillColor = (retStyle == 1 && !selected) ? 0 : ColorUtils.fillColorFor(retStyle, selected);
        int fillColor = BlurUtils2.applyAlpha(baseFillColor, BlurUtils2.percentToAlpha(i3));
        // Shape is compared by type and corner value, not by identity, so an equal new ShapeState
        // returns false and causes no redraw.
        if (this.shape.type == shapeState.type && this.shape.cornerDp == shapeState.cornerDp && this.filled == fill && this.hideContent == needHide && this.fillColor == fillColor) {
            return false;
        }
        this.shape = shapeState;
        this.filled = fill;
        this.hideContent = needHide;
        this.fillColor = fillColor;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        clipRect.set(bounds);
        this.clipPath.reset();
        float cornerRadius;
        // Shape type 3 clips to a centred circle, 2 to a pill, anything else to a rounded rect.
        if (this.shape.type == 3) {
            // E.g. bounds 100 by 60 give diameter 60 and a left offset of 20, so the circle spans
            // x 20 to 80.
            float diameter = Math.min(clipRect.width(), clipRect.height());
            float leftOffset = (clipRect.width() - diameter) / 2.0f;
            float topOffset = (clipRect.height() - diameter) / 2.0f;
            float left = clipRect.left + leftOffset;
            float top = clipRect.top + topOffset;
            clipRect.set(left, top, left + diameter, top + diameter);
            clipPath.addOval(clipRect, Path.Direction.CW);
        } else {
            if (this.shape.type == 2) {
                // A pill's radius is half the short side: 30 for bounds 100 by 60.
                cornerRadius = Math.min(clipRect.width(), clipRect.height()) / 2.0f;
            } else if (this.shape.cornerDp > 0) {
                Drawable.Callback callback = getCallback();
                // Without a View callback the density is taken as 1, so cornerDp is used as
                // pixels.
                float density = callback instanceof View ? ((View) callback).getResources().getDisplayMetrics().density : 1.0f;
                cornerRadius = this.shape.cornerDp * density;
            } else {
                // With no corner given the radius is 18 percent of the short side: 10.8 for bounds
                // 100 by 60.
                cornerRadius = Math.min(clipRect.width(), clipRect.height()) * 0.18f;
            }
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        }

        // Saving and restoring keeps the clip from affecting whatever the canvas draws next.
        int saveId = canvas.save();
        canvas.clipPath(clipPath);

        if (content != null && !hideContent) {
            content.setBounds(bounds);
            content.draw(canvas);
        }
        // The fill is drawn after the content, so it covers the content inside the shape.
        if (filled && fillColor != 0) {
            fillPaint.setColor(fillColor);
            canvas.drawPath(clipPath, fillPaint);
        }

        canvas.restoreToCount(saveId);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (content != null) {
            content.setBounds(bounds);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Returns early when both the paint and the drawable already hold this filter, avoiding a
        // needless redraw.
        if (fillPaint.getColorFilter() == colorFilter && getColorFilter() == colorFilter) {
            return;
        }
        fillPaint.setColorFilter(colorFilter);
        super.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Clipped corners leave transparent pixels, so the result is always reported as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (getAlpha() == alpha) {
            return;
        }
        super.setAlpha(alpha);
        invalidateSelf();
    }
}
