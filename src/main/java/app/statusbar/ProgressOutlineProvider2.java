package app.statusbar;

import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.SeekBar;
import app.hook.StatusBarUtils;

/**
 * Outline limited to the filled part of a seek bar, measured on the RadiusProvider's target view,
 * or its host view when there is none.
 */
public final class ProgressOutlineProvider2 extends ViewOutlineProvider {

    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public final RectF progressRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final RadiusProvider provider;
    public final SeekBar bar;
    public final float cornerRadius;
    public final TileSpec spec;

    public ProgressOutlineProvider2(RadiusProvider radiusProvider, SeekBar seekBar, float f, TileSpec tileSpec) {
        this.provider = radiusProvider;
        this.bar = seekBar;
        this.cornerRadius = f;
        this.spec = tileSpec;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        SeekBar seekBar = this.bar;
        int max = seekBar.getMax() - seekBar.getMin();
        // Filled fraction clamped to 0..1, and 0 when the range is empty; e.g. min 0, max 200,
        // progress 50 gives 0.25.
        float min = Math.max(0.0f, Math.min(1.0f, max > 0 ? (float) (seekBar.getProgress() - seekBar.getMin()) / max : 0.0f));
        // A view with no size gets an empty outline.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            outline.setEmpty();
            return;
        }
        RadiusProvider radiusProvider = this.provider;
        View view2 = radiusProvider.targetView;
        if (view2 == null) {
            view2 = radiusProvider.hostView;
        }
        float width = view2.getWidth();
        float height = view2.getHeight();
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, width, height);
        if (view2 != view) {
            // Map the target's bounds into this view's coordinate space
            Matrix matrix = this.matrix;
            matrix.reset();
            view2.transformMatrixToGlobal(matrix);
            view.transformMatrixToLocal(matrix);
            matrix.mapRect(rectF);
        }
        RectF rectF2 = this.progressRect;
        rectF2.set(rectF);
        boolean z = radiusProvider.horizontal;
        float f = this.cornerRadius;
        // Horizontal fill grows from the left and vertical fill from the bottom, inset by the
        // corner radius at each end; e.g. width 300, radius 20, fraction 0.5 puts the right edge
        // at left + 150.
        if (z) {
            float fWidth = rectF.left + f;
            rectF2.right = fWidth + ((rectF.width() - (f * 2.0f)) * min);
        } else {
            float fHeight = rectF.bottom - f;
            rectF2.top = fHeight - ((rectF.height() - (f * 2.0f)) * min);
        }
        // With no progress the fill rect is empty.
        if (min <= 0.0f) {
            rectF2.setEmpty();
        }
        // The last argument is true only when the spec's height is 3.
        StatusBarUtils.buildClipPath(this.path, rectF, radiusProvider.cornerRadius(view2), this.cornerRadius, rectF2, this.spec.height == 3);
        if (this.path.isEmpty()) {
            outline.setEmpty();
        } else {
            outline.setPath(this.path);
        }
    }
}
