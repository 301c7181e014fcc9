/*
 * Draws a rounded, translucent panel for a view. It clips to a rounded rectangle, then either
 * draws a wrapped content drawable at reduced alpha or fills with a tint for the current mode.
 * After that it may add a stroke, and then either a view overlay or, in mode 10, a thin light
 * edge. config, shadowStyle and fromBackground decide which of these steps run. The weakly held
 * view supplies density, background and context.
 */
package app.hook;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import theme.ColorUtils;

import java.lang.ref.WeakReference;

public final class ShadowDrawable extends Drawable {

    public ShadowStyle shadowStyle;

    public ViewOverlayDrawable overlay;

    public Drawable content;

    public BlurParams config;

    public boolean forceDraw;

    public boolean useViewBackground;

    public final Paint paint = new Paint(1);

    public final Path clipPath = new Path();

    public final RectF boundsF = new RectF();

    /**
     * Scratch rectangle used to put the content drawable's bounds back after it is borrowed for
     * drawing.
     */
    public final Rect savedBounds = new Rect();

    public WeakReference<View> viewRef = new WeakReference<>(null);

    /**
     * When set, drawing uses mode 1 and ignores alphaPercent. The shadow fill and the overlay then
     * also depend on shadowStyle.
     */
    public boolean fromBackground;

    /**
     * Percentage applied on top of alpha when not drawing from a background; 100 leaves alpha
     * unchanged.
     */
    public int alphaPercent;

    public float density;

    public int alpha = 0xff;

    public ColorFilter colorFilter;

    /**
     * The shadow fill is drawn only while content is the same object as this reference.
     */
    public WeakReference<Drawable> lastDrawable = new WeakReference<>(null);

    public final void updateOverlay(View view) {
        // Mode 11 draws through a view overlay; every other mode drops it.
        if (config.mode == 11 && (!fromBackground || shadowStyle != null)) {
            if (overlay == null)
                overlay = new ViewOverlayDrawable(view);
            overlay.configure(alphaPercent, config.mode, view, false);
            return;
        }
        overlay = null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = boundsF;
        rect.set(bounds);
        if (rect.isEmpty())
            return;
        View view = viewRef.get();
        if (view != null)
            density = view.getResources().getDisplayMetrics().density;

        if (useViewBackground && view != null) {
            Drawable bg = BlurHelper.getViewBackground(view);
            if (bg == null)
                return;
            if (BlurUtils.getKind(bg) == 1)
                this.content = bg;
        }

        if (!BlurHelper.shouldUseDrawable(content, forceDraw)) {
            // The view's blur state is cleared only if it still points to this drawable, so state
            // that belongs to another drawable is left alone.
            ViewBlurState state = view != null ? (ViewBlurState) BlurHelper.viewStates.get(view) : null;
            if (state != null && state.drawableRef.get() == this)
                BlurHelper.clearBlur(view);
            return;
        }

        int mode = fromBackground ? 1 : config.mode;
        if (view != null)
            mode = ColorUtils.resolveMode(mode, view.getContext());
        // The radius is capped at half the shorter side; for example, 24 at density 2 gives 48,
        // but a 60x40 rect caps it at 20.
        float radius = Math.min(config.cornerRadius * density, Math.min(rect.width(), rect.height()) / 2f);
        float alpha = this.alpha / 255f;
        // Example: alpha 204 with alphaPercent 50 gives 0.8 * 0.5 = 0.4. A background draw uses
        // 0.8.
        float f = alpha * (fromBackground ? 1f : alphaPercent / 100f);
        boolean useDrawable = (fromBackground || config.mode == 1) && content != null;
        boolean d2 = (fromBackground && shadowStyle != null) && content == lastDrawable.get();
        float f2 = this.alpha / 255f;
        // For a background, the wrapped drawable's own alpha also scales the shadow, stroke and
        // overlay alpha.
        if (fromBackground && useDrawable)
            f2 *= content.getAlpha() / 255f;
        Path path = clipPath;
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip keeps the fills inside the rounded shape. It is restored before the stroke,
        // which draws unclipped.
        int state = canvas.save();
        canvas.clipPath(path);
        Paint paint = this.paint;
        if (d2) {
            int color = shadowStyle.color;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setAlpha(Math.round(Color.alpha(color) * f2));
            paint.setColorFilter(null);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (useDrawable) {
            // getBounds returns the drawable's own Rect, which setBounds overwrites, so the old
            // bounds are copied before the content is drawn at this drawable's bounds and alpha.
            // Both are restored afterwards.
            Rect oldBounds = content.getBounds();
            Rect newBounds = savedBounds;
            newBounds.set(oldBounds);
            int oldAlpha = content.getAlpha();
            content.setBounds(getBounds());
            content.setAlpha(Math.round(oldAlpha * f));
            content.draw(canvas);
            content.setAlpha(oldAlpha);
            content.setBounds(newBounds);
        } else {
            // Without a drawable, fill with the tint of the current mode.
            int color = mode == 1 ? 0x663C4149 : ColorUtils.fillColor(mode);
            paint.setStyle(Paint.Style.FILL);
            // The fill alpha is a percentage of f; for example, f 0.4 becomes 40.
            paint.setColor(BlurUtils2.withAlphaPercent(color, Math.round(f * 100f)));
            paint.setColorFilter(colorFilter);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        canvas.restoreToCount(state);

        if (config.strokeEnabled) {
            float strokeWidth = config.strokeWidth * density;
            float offset = strokeWidth / 2f;
            // The stroke is inset by half its width so it stays inside the bounds. The radius
            // shrinks by the same amount, clamped at 0.
            rect.inset(offset, offset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // One of two stroke colours is chosen by the mode's base colour, then scaled to f2 as
            // a percentage.
            paint.setColor(BlurUtils2.withAlphaPercent(ColorUtils.baseColor(mode) == -14671580 ? 0x66000000 : 0x80ffffff, Math.round(f2 * 100f)));
            float b2 = radius - offset;
            canvas.drawRoundRect(rect, Math.max(0f, b2), Math.max(0f, b2), paint);
        }
        ViewOverlayDrawable overlay = this.overlay;
        // Once the overlay path is entered, draw returns at the end of it, so the mode 10 edge is
        // never drawn together with an overlay.
        if (overlay != null && (!fromBackground || d2)) {
            overlay.setAlpha(fromBackground ? Math.round(f2 * 255f) : this.alpha);
            overlay.setColorFilter(colorFilter);
            Rect oldBounds = getBounds();
            View view2 = overlay.viewRef.get();
            // Nothing more is drawn when the overlay's view is gone, the bounds are empty or the
            // intensity is not positive.
            if (view2 == null || oldBounds.isEmpty() || overlay.intensity <= 0)
                return;
            overlay.prepare(view2, oldBounds.width(), oldBounds.height());
            DrawableLayout drawableLayout = overlay.layout;
            drawableLayout.bounds.set(0f, 0f, overlay.width, overlay.height);
            drawableLayout.ready = false;
            // A layout with no area is reset; otherwise it is rebuilt with the same corner radius
            // as the fill.
            if (overlay.width <= 0f || overlay.height <= 0f) {
                drawableLayout.reset();
            } else {
                drawableLayout.update(radius, null);
            }
            int drawMode = canvas.save();
            // The layout bounds start at 0,0, so the canvas is shifted to the drawable's top-left
            // before the overlay draws.
            canvas.translate(oldBounds.left, oldBounds.top);
            try {
                overlay.drawContent(canvas);
            } finally {
                canvas.restoreToCount(drawMode);
            }
            return;
        }

        if (mode == 10) {
            rect.set(getBounds());
            // A stroke one dp wide, inset by half a dp so it lies just inside the bounds.
            float offset = density / 2f;
            rect.inset(offset, offset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(BlurUtils2.withAlphaPercent(0x70ffffff, Math.round(f * 100f)));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since every fill and stroke uses scaled alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        View view = viewRef.get();
        if (view != null)
            density = view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(getBounds(), config.cornerRadius * density);
        // The outline keeps the rounded shape, but alpha 0 makes any shadow it casts transparent.
        outline.setAlpha(0.0f);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter f) {
        this.colorFilter = f;
        invalidateSelf();
    }
}
