/*
 * A pill-shaped view that shows a blurred copy of the source view lying beneath it. captureBlur
 * draws the source at quarter scale into a bitmap, with a padding margin on every side, then runs
 * three rounds of blurPass over its pixels and stores the result in blurred. onDraw scales that
 * bitmap back up four times, clips it to a rounded rectangle and lays a tint and a rim over it. A
 * PreDrawDispatcher is registered on the source's ViewTreeObserver by attachListener and removed
 * by detachListener as enabling, window attachment and source changes require, and releaseBitmaps
 * frees all buffers when blurring stops.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import app.hook.StatusBarUtils;

import java.util.Arrays;

public final class BlurBackdrop extends View {
    public final d0.v_2 snapshotter;
    public final PreDrawDispatcher preDrawListener;
    public final Paint paint;
    public final Path clipPath;
    public final RectF bounds;
    public final RectF bitmapRect;

    public View source;
    public ViewTreeObserver observer;
    /**
     * The raw quarter-scale capture. It shares its size with blurred and with the three pixel
     * arrays, and all of them are reallocated together.
     */
    public Bitmap captured;
    public Bitmap blurred;
    public boolean enabled;
    public boolean nightMode;
    public boolean blurValid;
    public boolean lastNightMode;
    /**
     * Set after the snapshot call throws. captureBlur then returns early until setSource or
     * setEnabledBlur clears the flag.
     */
    public boolean captureFailed;
    /**
     * Each of the three arrays holds width times height ints of the capture bitmap. They are empty
     * before the first capture and after releaseBitmaps.
     */
    public int[] pixels = new int[0];
    public int[] lastPixels = new int[0];
    public int[] scratchPixels = new int[0];
    public final int[] sourceLocation = new int[2];
    public final int[] selfLocation = new int[2];

    /** Draws the source view at quarter scale and blurs it, skipping the blur when nothing changed. */
    public static void captureBlur(final BlurBackdrop blur) {
        final View captureSource = blur.source;
        if (captureSource != null && blur.enabled && !blur.captureFailed && blur.getWidth() > 0
                && blur.getHeight() > 0 && captureSource.getWidth() > 0 && captureSource.getHeight() > 0) {
            final int padding = blur.getCapturePadding();
            // Adds the padding to both sides and divides by four, rounding up. For example, a 300
            // px wide view with a padding of 32 gives ceil(364 / 4) = 91.
            final int targetWidth = (int) Math.ceil((blur.getWidth() + padding * 2) / 4f);
            final int targetHeight = (int) Math.ceil((blur.getHeight() + padding * 2) / 4f);
            if (blur.captured == null || blur.captured.getWidth() != targetWidth
                    || blur.captured == null || blur.captured.getHeight() != targetHeight) {
                // Only a size change frees and recreates the bitmaps and arrays, so a capture of
                // the same size reuses the existing buffers.
                blur.releaseBitmaps();
                blur.captured = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                blur.blurred = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                final int pixelCount = targetWidth * targetHeight;
                blur.pixels = new int[pixelCount];
                blur.lastPixels = new int[pixelCount];
                blur.scratchPixels = new int[pixelCount];
            }

            x4.i_2.b(blur.captured);
            final int background = blur.nightMode ? Color.rgb(24, 24, 26) : Color.rgb(247, 247, 249);
            // Fills the capture with an opaque base colour that matches the mode, so any area the
            // source does not cover still reads as background.
            blur.captured.eraseColor(background);
            captureSource.getLocationOnScreen(blur.sourceLocation);
            blur.getLocationOnScreen(blur.selfLocation);
            final Canvas canvas = new Canvas(blur.captured);
            // The translate below is given in full-size pixels because scale is applied first. The
            // source is shifted by its screen offset from this view, plus the padding, so the part
            // lying under this view lands in the middle of the bitmap.
            canvas.scale(0.25f, 0.25f);
            canvas.translate(
                    blur.sourceLocation[0] - blur.selfLocation[0] + padding,
                    blur.sourceLocation[1] - blur.selfLocation[1] + padding
            );
            try {
                blur.snapshotter.g(captureSource, canvas);
            } catch (RuntimeException exception) {
                blur.releaseBitmaps();
                blur.captureFailed = true;
                blur.invalidate();
                Log.w("FusionStatusBar", "Navigation background capture unavailable", exception);
                return;
            }
            blur.captured.getPixels(blur.pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight);
            // Skips the blur when a valid blur exists, the mode is unchanged and the fresh capture
            // equals lastPixels.
            if (blur.blurValid && blur.nightMode == blur.lastNightMode
                    && Arrays.equals(blur.pixels, blur.lastPixels)) return;

            m4.l_2.V(blur.pixels, blur.lastPixels, 0, 0, 14);
            final int radius = Math.max(1, z4.a_2.A(2f * blur.getDensity()));
            // Each round blurs pixels into scratchPixels with the flag true, then blurs
            // scratchPixels back into pixels with the flag false. After the three rounds the
            // result is in pixels again.
            for (int pass = 0; pass < 3; pass++) {
                StatusBarUtils.blurPass(blur.pixels, blur.scratchPixels, targetWidth, targetHeight, radius, true);
                StatusBarUtils.blurPass(blur.scratchPixels, blur.pixels, targetWidth, targetHeight, radius, false);
            }
            x4.i_2.b(blur.blurred);
            blur.blurred.setPixels(blur.pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight);
            // Records the mode and marks the blur valid so the comparison above can skip identical
            // frames.
            blur.lastNightMode = blur.nightMode;
            blur.blurValid = true;
            blur.invalidate();
        }
    }

    public BlurBackdrop(final b.j_2 context, final d0.v_2 snapshotter) {
        super(context);
        this.snapshotter = snapshotter;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clipPath = new Path();
        bounds = new RectF();
        bitmapRect = new RectF();
        preDrawListener = new PreDrawDispatcher(3, this);
        // Stays hidden until setEnabledBlur(true) makes it visible.
        setVisibility(GONE);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setOutlineProvider(new OutlineShapeProvider(2, 0));
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    private int getCapturePadding() {
        return z4.a_2.A(16f * getDensity());
    }

    /**
     * Detaches before replacing the source, so the listener is removed from the old source's
     * observer. The flags are reset so the new source is captured afresh.
     */
    public void setSource(final View value) {
        detachListener();
        source = value;
        blurValid = false;
        captureFailed = false;
        attachListener();
        invalidate();
    }

    /**
     * Clearing captureFailed lets a capture that failed earlier be retried. Disabling removes the
     * listener and frees the bitmaps.
     */
    public void setEnabledBlur(final boolean value) {
        enabled = value;
        captureFailed = false;
        setVisibility(value ? VISIBLE : GONE);
        setElevation(value ? 6f * getDensity() : 0f);
        if (value) {
            attachListener();
            invalidate();
        } else {
            detachListener();
            releaseBitmaps();
        }
    }

    /**
     * No-op when the mode is unchanged. Otherwise the cached blur is invalidated, because the base
     * colour differs.
     */
    public void setNightMode(final boolean value) {
        if (nightMode == value) return;
        nightMode = value;
        blurValid = false;
        invalidate();
    }

    public void attachListener() {
        // The observer != null check prevents registering the listener twice. Registration also
        // needs the view to be enabled, attached to a window and given a source.
        if (!enabled || !isAttachedToWindow() || observer != null) return;
        final View currentSource = source;
        if (currentSource == null) return;
        final ViewTreeObserver candidate = currentSource.getViewTreeObserver();
        if (candidate != null && candidate.isAlive()) {
            observer = candidate;
            candidate.addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * observer is always cleared, even when it is no longer alive, so a later attachListener can
     * register on a fresh observer.
     */
    public void detachListener() {
        final ViewTreeObserver current = observer;
        if (current != null && current.isAlive()) current.removeOnPreDrawListener(preDrawListener);
        observer = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachListener();
    }

    @Override
    public void onDetachedFromWindow() {
        detachListener();
        releaseBitmaps();
        super.onDetachedFromWindow();
    }

    public void releaseBitmaps() {
        if (captured != null) captured.recycle();
        captured = null;
        if (blurred != null) blurred.recycle();
        blurred = null;
        pixels = new int[0];
        lastPixels = new int[0];
        scratchPixels = new int[0];
        // Forces the next captureBlur to blur again instead of skipping.
        blurValid = false;
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the outline for the new size.
        invalidateOutline();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        // The corner radius is half the height, which gives fully rounded ends.
        clipPath.addRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, Path.Direction.CW);
        final int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        final Bitmap background = blurred;
        if (background != null) {
            final float inset = getCapturePadding();
            // The bitmap is scaled up by four and shifted by the padding, so the margin falls
            // outside the view. For example, a 91 px bitmap with a padding of 32 covers -32 to 332
            // px.
            bitmapRect.set(-inset, -inset, background.getWidth() * 4f - inset,
                    background.getHeight() * 4f - inset);
            // Paint alpha also applies to drawBitmap, so the colour is set to opaque white to draw
            // the blur at full strength.
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(background, null, bitmapRect, paint);
        }
        paint.setColor(nightMode ? Color.argb(170, 29, 29, 32) : Color.argb(162, 255, 255, 255));
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getDensity());
        paint.setColor(nightMode ? Color.argb(65, 255, 255, 255) : Color.argb(210, 255, 255, 255));
        // Insets by half the stroke width so the whole rim stays inside the clip.
        bounds.inset(getDensity() / 2f, getDensity() / 2f);
        canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, paint);
        // Restores FILL so that the next onDraw's tint rectangle is filled and not stroked.
        paint.setStyle(Paint.Style.FILL);
        canvas.restoreToCount(saveCount);
    }
}
