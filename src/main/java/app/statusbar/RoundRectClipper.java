/*
 * Builds a clip path that follows a view's rounded shape, inset by a given amount, and draws
 * strokes confined to it. updateFromView tries a custom ViewOutlineProvider first, then the
 * background drawable. It fills clipPath with a round rect, an oval or a Path copied by
 * reflection, and resets the clip when nothing fits. clipKind, the saved rectangle and the radii
 * let repeated calls with the same geometry skip rebuilding. Every rebuild bumps generation, which
 * invalidates the eight-slot stroke cache.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.lang.reflect.Field;

public final class RoundRectClipper {
    public final Path clipPath = new Path();
    public final Paint strokePaint = new Paint();
    public final Outline outline = new Outline();
    public final Rect rect = new Rect();
    public final RectF rectF = new RectF();
    public final float[] tmpRadii = new float[8];
    public final float[] radii = new float[8];
    public final TextWidthMeasure[] fillCache = new TextWidthMeasure[8];
    /**
     * Next slot of fillCache to overwrite; wraps at 8.
     */
    public int cacheIndex;
    /**
     * True only when the clip was copied from another Path. Then clipAndDrawStroke clips to it and
     * applies the inset while drawing.
     */
    public boolean usePathClip;
    /**
     * 0 means none, 1 a uniform round rect, 2 a per-corner round rect, 3 an oval and 4 a copied
     * path.
     */
    public int clipKind;
    public float cornerRadius;
    /**
     * Bumped on each rebuild. Cache entries store it in maxWidth and match only while it is
     * unchanged.
     */
    public int generation;
    /**
     * Slot 0 caches the lookup for "mPath" and slot 1 the lookup for any other name, each keyed by
     * the class last seen.
     */
    public final Class[] pathClasses = new Class[2];
    public final Field[] pathFields = new Field[2];
    /**
     * Rectangle the current shape was built from, compared by isCachedFor.
     */
    public float pathLeft;
    public float pathTop;
    public float pathRight;
    public float pathBottom;
    /**
     * The copied Path object, its generation id and its fill type, kept so an unchanged path is
     * not copied again.
     */
    public Path cachedPath;
    public int cachedGeneration;
    public Path.FillType cachedFillType;

    public RoundRectClipper() {
    }

    public final void resetClip() {
        // Clears and invalidates only when a clip exists, so repeated resets leave generation
        // alone.
        if (this.clipKind != 0 || !this.clipPath.isEmpty()) {
            this.clipKind = 0;
            this.cachedPath = null;
            this.cachedFillType = null;
            this.clipPath.rewind();
            invalidateCache();
        }
        this.usePathClip = false;
    }

    // Copies a private Path field ("mPath" of an Outline, or another drawable's path) into the clip path.
    public final boolean readPathField(Object obj, String str) {
        try {
            int i = !str.equals("mPath") ? 1 : 0;
            Class<?> cls = obj.getClass();
            Class[] clsArr = this.pathClasses;
            // The field is looked up again only when the class differs from the last one in this
            // slot. A failed lookup stores null, so later calls on that class return false without
            // retrying.
            if (clsArr[i] != cls) {
                clsArr[i] = cls;
                Field[] fieldArr = this.pathFields;
                fieldArr[i] = null;
                try {
                    Field declaredField = cls.getDeclaredField(str);
                    declaredField.setAccessible(true);
                    fieldArr[i] = declaredField;
                } catch (ReflectiveOperationException | RuntimeException unused) {
                }
            }
            Field field = this.pathFields[i];
            if (field == null) {
                return false;
            }
            Object obj2 = field.get(obj);
            if (!(obj2 instanceof Path)) {
                return false;
            }
            Path path = (Path) obj2;
            // An empty path returns false so the caller can fall back.
            if (path.isEmpty()) {
                return false;
            }
            Path.FillType fillType = path.getFillType();
            // Before API 34 there is no generation id, so the path is always copied. From 34, the
            // copy is skipped for the same object, generation id and fill type.
            int generationId = Build.VERSION.SDK_INT >= 34 ? path.getGenerationId() : 0;
            if (Build.VERSION.SDK_INT < 34 || this.clipKind != 4 || this.cachedPath != path || this.cachedGeneration != generationId || this.cachedFillType != fillType) {
                this.clipPath.set(path);
                this.clipKind = 4;
                this.cachedPath = path;
                this.cachedGeneration = generationId;
                this.cachedFillType = fillType;
                invalidateCache();
            }
            this.usePathClip = true;
            return true;
        } catch (ReflectiveOperationException | RuntimeException unused2) {
            return false;
        }
    }

    /**
     * f insets a stroke inward from the shape's edge. For example, with f=2 and a 3 px stroke,
     * clipping out a 4 px-wide outline removes 0–2 px inside the edge. A 10 px stroke then covers
     * 0–5 px, leaving a 3 px band from 2 to 5 px.
     */
    public final void clipAndDrawStroke(Canvas canvas, Paint paint, float f) {
        Paint paint2 = this.strokePaint;
        Path path = this.clipPath;
        if (path.isEmpty()) {
            return;
        }
        // Round rects and ovals were built already inset, so they skip the clip and are drawn
        // directly.
        if (!this.usePathClip) {
            drawClipped(canvas, paint);
            return;
        }
        // The canvas save count and the caller's stroke width are restored in finally, including
        // on the early return.
        int save = canvas.save();
        float strokeWidth = paint.getStrokeWidth();
        try {
            canvas.clipPath(path);
            float max = Math.max(0.0f, f);
            if (max > 0.0f && paint.getStyle() == Paint.Style.STROKE) {
                paint2.set(paint);
                paint2.setStrokeWidth(max * 2.0f);
                TextWidthMeasure strokeFillPath = getStrokeFillPath();
                // getFillPath returns false for a hairline, and then nothing is drawn.
                if (!strokeFillPath.isBoring) {
                    return;
                }
                canvas.clipOutPath((Path) strokeFillPath.text);
            }
            paint.setStrokeWidth((max + strokeWidth) * 2.0f);
            drawClipped(canvas, paint);
        } finally {
            paint.setStrokeWidth(strokeWidth);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Fills use clipPath directly. Strokes are drawn by filling the path's stroke outline, taken
     * from the cache.
     */
    public final void drawClipped(Canvas canvas, Paint paint) {
        if (paint.getStyle() != Paint.Style.STROKE) {
            canvas.drawPath(this.clipPath, paint);
            return;
        }
        Paint paint2 = this.strokePaint;
        paint2.set(paint);
        TextWidthMeasure strokeFillPath = getStrokeFillPath();
        if (!strokeFillPath.isBoring) {
            return;
        }
        // The copy is filled because the outline already is the stroke area; the caller's paint
        // keeps its style.
        paint2.setStyle(Paint.Style.FILL);
        canvas.drawPath((Path) strokeFillPath.text, paint2);
    }

    // Returns the stroke outline of the clip path for the current paint, reusing a small ring cache.
    public final TextWidthMeasure getStrokeFillPath() {
        // Reads strokePaint, so callers must copy their paint into it first.
        Paint paint = this.strokePaint;
        float strokeWidth = paint.getStrokeWidth();
        float strokeMiter = paint.getStrokeMiter();
        Paint.Cap strokeCap = paint.getStrokeCap();
        Paint.Join strokeJoin = paint.getStrokeJoin();
        PathEffect pathEffect = paint.getPathEffect();
        TextWidthMeasure[] textWidthMeasureArr = this.fillCache;
        for (TextWidthMeasure textWidthMeasure2 : textWidthMeasureArr) {
            // A hit needs the current generation plus equal width, miter, cap, join and path
            // effect, with the effect compared by identity. maxWidth holds the generation,
            // cachedWidth the width, cachedExtra the miter, paint the cap, boring the join and
            // displayText the effect.
            if (textWidthMeasure2 != null && textWidthMeasure2.maxWidth == this.generation && Float.compare(textWidthMeasure2.cachedWidth, strokeWidth) == 0 && Float.compare(textWidthMeasure2.cachedExtra, strokeMiter) == 0 && textWidthMeasure2.paint == strokeCap && textWidthMeasure2.boring == strokeJoin && textWidthMeasure2.displayText == pathEffect) {
                return textWidthMeasure2;
            }
        }
        // On a miss, slots are overwritten in ring order. After slots 0..7 are filled, the ninth
        // distinct stroke reuses slot 0.
        int i = this.cacheIndex;
        this.cacheIndex = (i + 1) % 8;
        TextWidthMeasure textWidthMeasure3 = textWidthMeasureArr[i];
        if (textWidthMeasure3 == null) {
            textWidthMeasure3 = new TextWidthMeasure();
            textWidthMeasureArr[i] = textWidthMeasure3;
        }
        // The entry's text field is used as its Path and rewound before reuse.
        Path path = (Path) textWidthMeasure3.text;
        path.rewind();
        textWidthMeasure3.isBoring = paint.getFillPath(this.clipPath, path);
        textWidthMeasure3.maxWidth = this.generation;
        textWidthMeasure3.cachedWidth = strokeWidth;
        textWidthMeasure3.cachedExtra = strokeMiter;
        textWidthMeasure3.paint = strokeCap;
        textWidthMeasure3.boring = strokeJoin;
        textWidthMeasure3.displayText = pathEffect;
        return textWidthMeasure3;
    }

    public final void invalidateCache() {
        this.generation++;
        // Marks every entry with -1 and restarts ring order at slot 0.
        this.cacheIndex = 0;
        for (TextWidthMeasure textWidthMeasure : this.fillCache) {
            if (textWidthMeasure != null) {
                textWidthMeasure.maxWidth = -1;
            }
        }
    }

    /**
     * f insets the bounds and i counts nesting depth. Depths above 8 return false.
     */
    public final boolean addDrawablePath(Drawable drawable, float f, int i) {
        if (drawable != null && i <= 8) {
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                Rect bounds = drawable.getBounds();
                // Example: bounds 0,0,100,40 with f=2 give 2,2,98,38. An inset of 20 leaves zero
                // height and returns false.
                float f2 = bounds.left + f;
                float f3 = bounds.top + f;
                float f4 = bounds.right - f;
                float f5 = bounds.bottom - f;
                RectF rectF = this.rectF;
                rectF.set(f2, f3, f4, f5);
                if (rectF.width() <= 0.0f || rectF.height() <= 0.0f) {
                    return false;
                }
                // GradientDrawable shape 1 is an oval and 0 a rectangle; any other shape is
                // rejected.
                if (gradientDrawable.getShape() == 1) {
                    if (!isCachedFor(3)) {
                        startPath(3);
                        this.clipPath.addOval(rectF, Path.Direction.CW);
                    }
                    return true;
                }
                if (gradientDrawable.getShape() != 0) {
                    return false;
                }
                float[] cornerRadii = gradientDrawable.getCornerRadii();
                if (cornerRadii != null && cornerRadii.length == 8) {
                    for (int i2 = 0; i2 < this.tmpRadii.length; i2++) {
                        // Each radius shrinks by the inset, floored at 0. With f=2, 12 gives 10
                        // and 1 gives 0.
                        this.tmpRadii[i2] = Math.max(0.0f, cornerRadii[i2] - f);
                    }
                    addRoundRectPath(0.0f, this.tmpRadii);
                    return true;
                }
                addRoundRectPath(Math.max(0.0f, gradientDrawable.getCornerRadius() - f), null);
                return true;
            }
            // Wrapped drawables, then the current state of container drawables, are tried one
            // level deeper.
            if ((drawable instanceof DrawableWrapper) && addDrawablePath(((DrawableWrapper) drawable).getDrawable(), f, i + 1)) {
                return true;
            }
            // For plain drawables getCurrent returns the drawable itself, which is skipped to
            // avoid recursing on the same object.
            Drawable current = drawable.getCurrent();
            if (current != drawable && addDrawablePath(current, f, i + 1)) {
                return true;
            }
            if (drawable.getClass().getSimpleName().equals("SmoothRoundDrawable") && readPathField(drawable, "path")) {
                return true;
            }
            // Last resort is the drawable's own outline. A failure leaves it empty, so
            // addOutlinePath returns false.
            Outline outline = this.outline;
            outline.setEmpty();
            try {
                drawable.getOutline(outline);
            } catch (RuntimeException | LinkageError unused) {
                outline.setEmpty();
            }
            return addOutlinePath(f, false);
        }
        return false;
    }

    /**
     * With z true, zero-radius rectangles are accepted; with z false only rounded outlines count.
     */
    public final boolean addOutlinePath(float f, boolean z) {
        Outline outline = this.outline;
        if (outline.isEmpty()) {
            return false;
        }
        Rect rect = this.rect;
        // Outlines that aren't rectangles are copied through their private mPath field.
        if (!outline.getRect(rect)) {
            return readPathField(outline, "mPath");
        }
        if (!z && outline.getRadius() <= 0.0f) {
            return false;
        }
        float f2 = rect.left + f;
        float f3 = rect.top + f;
        float f4 = rect.right - f;
        float f5 = rect.bottom - f;
        RectF rectF = this.rectF;
        rectF.set(f2, f3, f4, f5);
        if (rectF.width() <= 0.0f || rectF.height() <= 0.0f) {
            return false;
        }
        addRoundRectPath(Math.max(0.0f, outline.getRadius() - f), null);
        return true;
    }

    /**
     * Records the kind and rectF for isCachedFor, drops the copied-path cache and empties clipPath
     * before the caller adds a shape.
     */
    public final void startPath(int i) {
        this.clipKind = i;
        RectF rectF = this.rectF;
        this.pathLeft = rectF.left;
        this.pathTop = rectF.top;
        this.pathRight = rectF.right;
        this.pathBottom = rectF.bottom;
        this.cachedPath = null;
        this.cachedFillType = null;
        Path path = this.clipPath;
        path.rewind();
        path.setFillType(Path.FillType.WINDING);
        invalidateCache();
    }

    public final boolean updateFromView(View view, float f) {
        Outline outline;
        this.usePathClip = false;
        // The view needs more than 2f in both directions; for example, a 4 px view with f=2 has no
        // room.
        if (view.getWidth() <= f * 2.0f || view.getHeight() <= f * 2.0f) {
            resetClip();
            return false;
        }
        ViewOutlineProvider outlineProvider = view.getOutlineProvider();
        // The three built-in providers are skipped in favor of the background. A custom provider's
        // outline is accepted even with zero radius.
        if (outlineProvider != null && outlineProvider != ViewOutlineProvider.BACKGROUND && outlineProvider != ViewOutlineProvider.BOUNDS && outlineProvider != ViewOutlineProvider.PADDED_BOUNDS) {
            outline = this.outline;
            outline.setEmpty();
            try {
                outlineProvider.getOutline(view, outline);
            } catch (RuntimeException | LinkageError unused) {
                outline.setEmpty();
            }
            if (addOutlinePath(f, true)) {
                return true;
            }
        }
        if (addDrawablePath(view.getBackground(), f, 0)) {
            return true;
        }
        resetClip();
        return false;
    }

    public final boolean isCachedFor(int i) {
        // Float.compare treats NaN as equal to NaN and -0.0 as different from 0.0.
        if (this.clipKind == i && Float.compare(this.pathLeft, this.rectF.left) == 0 && Float.compare(this.pathTop, this.rectF.top) == 0 && Float.compare(this.pathRight, this.rectF.right) == 0 && Float.compare(this.pathBottom, this.rectF.bottom) == 0) {
            return true;
        }
        return false;
    }

    public final void addRoundRectPath(float f, float[] fArr) {
        // Kind 1 uses the single radius f, and kind 2 uses the eight radii in fArr.
        int i = fArr == null ? 1 : 2;
        boolean z = isCachedFor(i);
        if (fArr == null) {
            z &= Float.compare(this.cornerRadius, f) == 0;
        } else {
            for (int i2 = 0; z && i2 < this.radii.length; i2++) {
                z &= Float.compare(this.radii[i2], fArr[i2]) == 0;
            }
        }
        if (z) {
            return;
        }
        startPath(i);
        this.cornerRadius = f;
        RectF rectF = this.rectF;
        Path path = this.clipPath;
        if (fArr == null) {
            path.addRoundRect(rectF, f, f, Path.Direction.CW);
        } else {
            float[] fArr2 = this.radii;
            // Copied so the caller can reuse its array, such as tmpRadii, without changing the
            // cached radii.
            System.arraycopy(fArr, 0, fArr2, 0, fArr2.length);
            path.addRoundRect(rectF, this.radii, Path.Direction.CW);
        }
    }
}
