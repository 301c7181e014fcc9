/*
 * Paints a rounded-rectangle panel sized to its bounds and supplies the matching outline. Each
 * draw clips to the rounded path, then either fills it with a color taken from the material or
 * stretches icon over the bounds above an optional scrim. After the clip is released, a stroke and
 * then either the glow drawable or a thin hairline may follow. style must be set before the first
 * draw or outline request, since both read it without a null check.
 */
package app.statusbar;

import util.ColorUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class RoundRectDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this one paint serves the fill, the scrim and every stroke,
     * so each use sets its own style and color first.
     */
    public final Paint fillPaint = new Paint(1);
    public final Path path = new Path();
    public final RectF rectF = new RectF();
    public final Rect savedBounds = new Rect();
    public EdgeGlowDrawable glow;
    public Drawable icon;
    public BlurSettings style;
    public ColorFilter colorFilter;
    /**
     * Refreshed from the view on each draw and outline; stays 0 until a view is attached, which
     * makes the radius and stroke widths 0.
     */
    public float density;
    public int alpha = 255;
    /**
     * Percentage from 0 to 100 that scales fill, scrim, icon and hairline alpha on top of alpha;
     * the stroke and the glow use alpha alone.
     */
    public int opacityPercent;
    public int scrim;
    public WeakReference viewRef = new WeakReference(null);

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = this.rectF;
        rectF.set(this.getBounds());
        if (!rectF.isEmpty()) {
            View view = (View)this.viewRef.get();
            if (view != null) {
                this.density = view.getResources().getDisplayMetrics().density;
            }
            // Colors use the material resolved against the view's context, but the branch below
            // tests the raw style.material.
            int material = view == null ? this.style.material : ColorUtils.resolveMaterial(this.style.material, view.getContext());
            // The scaled corner radius is capped at half the shorter side, e.g. 12 × density 2 =
            // 24 on a 40×30 rect gives min(24, 15) = 15.
            float radius = Math.min(this.style.cornerRadius * this.density, Math.min(rectF.width(), rectF.height()) / 2.0f);
            // Combined 0..1 alpha, e.g. alpha 255 at opacityPercent 80 gives 0.8, which is passed
            // on as 80 percent.
            float alpha = this.alpha / 255.0f * this.opacityPercent / 100.0f;
            Path path = this.path;
            path.reset();
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            int saveCount = canvas.save();
            canvas.clipPath(path);
            Paint fillPaint = this.fillPaint;
            if (this.style.material != 1 || this.icon == null) {
                int color;
                if (material == 1) {
                    color = 1715224905;
                } else {
                    color = ColorUtils.fillColor(material);
                }
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(ViewUtils.withAlphaPercent(color, Math.round(alpha * 100.0f)));
                fillPaint.setColorFilter(this.colorFilter);
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
            } else {
                // The backdrop of a transparent heads-up background goes under the icon (set by
                // NotificationSurfaceHooks.applyBackdrop; 0 is none).
                if (this.scrim != 0) {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(ViewUtils.withAlphaPercent(this.scrim, Math.round(alpha * 100.0f)));
                    fillPaint.setColorFilter(null);
                    canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                }
                // Draw the icon over the full bounds, then restore its own bounds and alpha.
                Rect rect = this.icon.getBounds();
                // getBounds returns the icon's own Rect, which setBounds changes in place, so it
                // is copied before the bounds are overwritten.
                Rect rect2 = this.savedBounds;
                rect2.set(rect);
                int alpha2 = this.icon.getAlpha();
                this.icon.setBounds(this.getBounds());
                this.icon.setAlpha(Math.round((float)alpha2 * alpha));
                this.icon.draw(canvas);
                this.icon.setAlpha(alpha2);
                this.icon.setBounds(rect2);
            }
            canvas.restoreToCount(saveCount);
            BlurSettings blurSettings = this.style;
            if (blurSettings.strokeEnabled) {
                float strokeWidth = blurSettings.strokeWidth * this.density;
                float halfStroke = strokeWidth / 2.0f;
                // Insetting by half the stroke keeps the whole stroke inside the bounds: width 1.5
                // × density 2 = 3 insets by 1.5, and a radius of 15 becomes 13.5, clamped at 0.
                rectF.inset(halfStroke, halfStroke);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(strokeWidth);
                // One of two fixed stroke colors is chosen by whether the material's base color
                // equals one specific value.
                int n = ColorUtils.baseColor(material) == -14671580 ? 1711276032 : -2130706433;
                fillPaint.setColor(ViewUtils.withAlphaPercent(n, Math.round(this.alpha / 255.0f * 100.0f)));
                float innerRadius = radius - halfStroke;
                canvas.drawRoundRect(rectF, Math.max(0.0f, innerRadius), Math.max(0.0f, innerRadius), fillPaint);
            }
            if (this.glow != null) {
                this.glow.setAlpha(this.alpha);
                this.glow.setColorFilter(this.colorFilter);
                Rect bounds = this.getBounds();
                EdgeGlowDrawable edgeGlowDrawable = this.glow;
                View view2 = (View)edgeGlowDrawable.viewRef.get();
                // The glow draws only when its view is still referenced, the bounds are non-empty
                // and its level is above 0; otherwise nothing more is drawn.
                if (view2 != null && !bounds.isEmpty() && edgeGlowDrawable.level > 0) {
                    edgeGlowDrawable.updateGradient(view2, bounds.width(), bounds.height());
                    RoundRectClipper clipper = edgeGlowDrawable.shadowHelper;
                    float width = edgeGlowDrawable.lastWidth;
                    float height = edgeGlowDrawable.lastHeight;
                    // The clipper works in glow-local coordinates from (0,0) to the size
                    // updateGradient last measured, using the panel radius; a zero or negative
                    // size resets the clip.
                    clipper.rectF.set(0.0f, 0.0f, width, height);
                    clipper.usePathClip = false;
                    if (!(width <= 0.0f) && !(height <= 0.0f)) {
                        clipper.addRoundRectPath(radius, null);
                    } else {
                        clipper.resetClip();
                    }
                    int glowSaveCount = canvas.save();
                    // Translating to the bounds' corner maps those local coordinates onto the
                    // panel, and the finally block restores the canvas even if drawing throws.
                    canvas.translate((float)bounds.left, (float)bounds.top);
                    try {
                        edgeGlowDrawable.drawStrokes(canvas);
                    } finally {
                        canvas.restoreToCount(glowSaveCount);
                    }
                    return;
                }
            } else if (material == 10) {
                RectF rectF2 = this.rectF;
                rectF2.set(this.getBounds());
                float f = this.density / 2.0f;
                rectF2.inset(f, f);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(this.density);
                fillPaint.setColor(ViewUtils.withAlphaPercent(1895825407, Math.round(alpha * 100.0f)));
                canvas.drawRoundRect(rectF2, radius, radius, fillPaint);
            }
        }
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because rounded corners and partial alpha leave pixels
        // uncovered.
        return -3;
    }

    @Override
    public void getOutline(Outline outline) {
        View view = (View)this.viewRef.get();
        if (view != null) {
            this.density = view.getResources().getDisplayMetrics().density;
        }
        // The radius here is not capped at half the shorter side as in draw, and outline alpha 0
        // makes any shadow cast from it fully transparent.
        outline.setRoundRect(this.getBounds(), this.style.cornerRadius * this.density);
        outline.setAlpha(0.0f);
    }

    @Override
    public void setAlpha(int n) {
        this.alpha = n;
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.invalidateSelf();
    }
}
