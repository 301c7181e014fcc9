/*
 * Draws a gradient outline whose strength follows a 0 to 100 level. Pill style (mode 11) stacks
 * four strokes of shrinking width and rising opacity; the other style draws one main stroke plus
 * an outer stroke. updateGradient rebuilds shaders only when size, level, dark state, style or
 * density change. draw calls it on every frame before clipping through a RoundRectClipper.
 */
package app.statusbar;

import app.theme.ColorUtils;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/** Gradient strokes drawn along a view's rounded outline; the pill style layers several thinner passes. */
public final class EdgeGlowDrawable extends Drawable {
    /**
     * Pill-pass multipliers for width and opacity; drawStrokes reads indexes 0 to 3 of both, so
     * each needs four entries.
     */
    public static final float[] STROKE_SCALES = {1.0f, 0.67f, 0.4f, 0.22f};
    public static final float[] STROKE_OPACITIES = {0.08f, 0.10f, 0.14f, 0.16f};

    public final WeakReference<View> viewRef;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RoundRectClipper shadowHelper = new RoundRectClipper();

    /**
     * Values from the last shader build; the -1 and NaN starts force the first updateGradient to
     * rebuild.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;
    public int level = -1;
    public int lastLevel = -1;
    public float lastDensity = Float.NaN;
    public boolean isDark;
    public boolean lastDark;
    public boolean isPillStyle;
    public boolean lastPillStyle;
    public int alpha = 255;
    public float strokeBase;

    public EdgeGlowDrawable(View view) {
        viewRef = new WeakReference<>(view);
        strokePaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * White with alpha scaled by the ratio: ratio 0.5 with alpha 176 gives 88, i.e. 0x58FFFFFF.
     */
    public static int colorWithAlpha(float alphaRatio, int alpha) {
        return Math.round(alpha * alphaRatio) << 24 | 0xffffff;
    }

    public final void setLevel(int level, int mode, View view, boolean apply) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        this.level = Math.max(0, Math.min(100, level));
        isPillStyle = mode == 11;
        // With apply, the view's current size is used; otherwise the last known size, with the
        // initial -1 floored to 0, so nothing draws until a real size arrives.
        if (apply) {
            updateGradient(view, view.getWidth(), view.getHeight());
            return;
        }
        updateGradient(view, Math.max(0, lastWidth), Math.max(0, lastHeight));
    }

    public final void drawStrokes(Canvas canvas) {
        Paint paint = strokePaint;
        Paint outerPaint = this.outerPaint;
        // Nothing is drawn when fully transparent or at level 0.
        if (alpha <= 0 || level <= 0) return;
        try {
            for (int i = 0; i < 4; i++) {
                paint.setStrokeWidth(strokeBase * STROKE_SCALES[i]);
                paint.setAlpha(Math.round(alpha * STROKE_OPACITIES[i]));
                RoundRectClipper sh = this.shadowHelper;
                // Each pass forces path clipping on the shared clipper and restores the previous
                // setting afterwards, even if drawing throws.
                boolean prevPathClip = sh.usePathClip;
                sh.usePathClip = true;
                try {
                    sh.clipAndDrawStroke(canvas, paint, 0);
                } finally {
                    sh.usePathClip = prevPathClip;
                }
            }
        } finally {
            // Width and alpha changed by the passes are reset so the next frame starts from the
            // base values.
            paint.setStrokeWidth(strokeBase);
            paint.setAlpha(alpha);
            outerPaint.setAlpha(alpha);
        }
    }

    public final void updateGradient(View view, int width, int height) {
        // Dark is possible only in pill style and when the mode resolved for the view's context is
        // 11.
        isDark = isPillStyle && ColorUtils.resolveMode(11, view.getContext()) == 11;
        float density = view.getResources().getDisplayMetrics().density;
        // Skips the rebuild when nothing changed, unless the size is positive and no shader exists
        // yet.
        if (width == lastWidth
                && height == lastHeight
                && level == lastLevel
                && isDark == lastDark
                && isPillStyle == lastPillStyle
                && Float.compare(density, lastDensity) == 0
                && (width <= 0 || height <= 0 || strokePaint.getShader() != null)) {
            return;
        }

        lastWidth = width;
        lastHeight = height;
        lastLevel = level;
        lastDensity = density;
        lastDark = isDark;
        lastPillStyle = isPillStyle;
        // A zero or negative size still records the new values and bounds, but only invalidates.
        setBounds(0, 0, width, height);
        if (lastWidth <= 0 || lastHeight <= 0) {
            invalidateSelf();
            return;
        }

        density = view.getResources().getDisplayMetrics().density;
        float progress = level / 100f;
        if (isPillStyle) {
            // 6dp capped at 14% of the shorter side: density 3 on a 100x40 view gives min(18, 5.6)
            // = 5.6 px.
            strokeBase = Math.min(density * 6f, Math.min(lastWidth, lastHeight) * 0.14f);
            strokePaint.setStrokeWidth(strokeBase);
            // Runs from top-left to 35% of the width at the bottom, with every alpha scaled by
            // level; dark and light differ only in the second stop (40 vs 56).
            strokePaint.setShader(new LinearGradient(
                    0,
                    0,
                    lastWidth * 0.35f,
                    lastHeight,
                    isDark
                            ? new int[] {
                                colorWithAlpha(progress, 176),
                                colorWithAlpha(progress, 40),
                                colorWithAlpha(progress, 0),
                                colorWithAlpha(progress, 112)
                            }
                            : new int[] {
                                colorWithAlpha(progress, 176),
                                colorWithAlpha(progress, 56),
                                colorWithAlpha(progress, 0),
                                colorWithAlpha(progress, 112)
                            },
                    new float[] {0f, 0.28f, 0.62f, 1f},
                    Shader.TileMode.CLAMP));
            invalidateSelf();
            return;
        }

        // Non-pill main stroke is 1.2dp but at least 1 px, with its gradient spanning 18% of the
        // width.
        strokePaint.setStrokeWidth(Math.max(1f, 1.2f * density));
        strokePaint.setShader(new LinearGradient(
                0,
                0,
                lastWidth * 0.18f,
                lastHeight,
                isDark
                        ? new int[] {colorWithAlpha(progress, 216), colorWithAlpha(progress, 32), colorWithAlpha(progress, 144)}
                        : new int[] {colorWithAlpha(progress, 240), colorWithAlpha(progress, 80), colorWithAlpha(progress, 130)},
                new float[] {0f, 0.56f, 1f},
                Shader.TileMode.CLAMP));
        outerPaint.setStrokeWidth(Math.max(0.5f, 0.7f * density));
        outerPaint.setShader(null);
        // Dark uses a fixed RGB with alpha up to 72, light uses white with alpha up to 58, both
        // scaled by level.
        outerPaint.setColor(
                isDark
                        ? (Math.round(72 * progress) << 24) | 0x222529
                        : colorWithAlpha(progress, 58));
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        View view = viewRef.get();
        if (view == null) return;

        // Refreshing here keeps the shader in step with size and theme changes even without a
        // setLevel call.
        updateGradient(view, view.getWidth(), view.getHeight());
        if (lastWidth <= 0 || lastHeight <= 0) return;
        if (isPillStyle) {
            // Strokes are drawn only when updateFromView reports true.
            if (this.shadowHelper.updateFromView(view, 0f))
                drawStrokes(canvas);
            return;
        }
        Paint paint = strokePaint;
        // The main stroke is inset by half its width. In dark mode the outer stroke is inset past
        // it and offset by the main width; in light mode it reuses the main stroke's outline.
        if (!this.shadowHelper.updateFromView(view, paint.getStrokeWidth() / 2f))
            return;
        this.shadowHelper.clipAndDrawStroke(canvas, paint, 0);
        Paint outerPaint = this.outerPaint;
        if (isDark && !this.shadowHelper.updateFromView(view, paint.getStrokeWidth() + outerPaint.getStrokeWidth() / 2f))
            return;
        this.shadowHelper.clipAndDrawStroke(canvas, outerPaint, isDark ? paint.getStrokeWidth() : 0f);
    }

    @Override
    public final void setAlpha(int alpha) {
        // An unchanged value returns early, skipping the invalidate.
        if (this.alpha == alpha) return;
        this.alpha = alpha;
        strokePaint.setAlpha(alpha);
        outerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (strokePaint.getColorFilter() == colorFilter && outerPaint.getColorFilter() == colorFilter) return;
        strokePaint.setColorFilter(colorFilter);
        outerPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
