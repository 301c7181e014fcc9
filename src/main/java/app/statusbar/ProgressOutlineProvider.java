/*
 * Wraps the outline provider held by an OutlineHolder and turns its outline into a clipped path.
 * The clip rectangle comes from the wrapped outline or from the view's progress. The owner view's
 * bounds are mapped into this view's space, and StatusBarUtils.buildClipPath combines the two. The
 * path, rectangles and matrix are reused, so each call overwrites the last result.
 */
package app.statusbar;

import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;
import app.hook.StatusBarUtils;

public final class ProgressOutlineProvider extends ViewOutlineProvider {

    public final OutlineHolder holder;
    public final Path   clipPath;
    public final RectF             targetBounds;
    public final RectF             clipBounds;
    public final Matrix globalToLocal;

    public ProgressOutlineProvider(OutlineHolder outlineHolder) {
        this.clipPath = new Path();
        this.targetBounds = new RectF();
        this.clipBounds = new RectF();
        this.globalToLocal = new Matrix();
        holder = outlineHolder;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ViewOutlineProvider originProvider = this.holder.outlineProvider;
        if (originProvider == null) {
            outline.setEmpty();
            return;
        }
        Outline originOutline = new Outline();
        originProvider.getOutline(view, originOutline);
        Rect clipRect = new Rect();
        // getRect succeeds for rect and round-rect outlines; otherwise clipRect stays empty until
        // the progress branch sets it.
        boolean hasRect = originOutline.getRect(clipRect);
        final float radius = originOutline.getRadius();
        if (!hasRect) {
            Object mProgress = null;
            try {
                mProgress = SystemMenuHook.getField(view, "mProgress");
            } catch (Exception ignored) {
            }
            if (radius < 0 || !(mProgress instanceof Number)) {
                outline.set(originOutline);
                return;
            } else {
                // Progress is clamped to 0..height. With height 100, a value of 40 gives a bottom
                // strip from y 60 to 100, or a 40-wide strip from the left for timer progress; a
                // value of 130 gives 100.
                int max = Math.max(0, Math.min(view.getHeight(), ((Number) mProgress).intValue()));
                if (SystemMenuHook.getBooleanField(view, "mIsTimerProgress", false)) {
                    clipRect.set(0, 0, max, view.getHeight());
                } else {
                    clipRect.set(0, view.getHeight() - max, view.getWidth(), view.getHeight());
                }
            }
        }

        View parentView = (View) this.holder.outlineOwner.get();
        this.targetBounds.set(0.0f, 0.0f, (float) (parentView == null ? view.getWidth() : parentView.getWidth()), (float) (parentView == null ? view.getHeight() : parentView.getHeight()));
        // The owner's bounds go to global coordinates and then to this view's local ones, so the
        // clip lines up with the owner.
        if (parentView != null && parentView != view) {
            this.globalToLocal.reset();
            parentView.transformMatrixToGlobal(this.globalToLocal);
            view.transformMatrixToLocal(this.globalToLocal);
            this.globalToLocal.mapRect(this.targetBounds);
        }
        this.clipBounds.set(clipRect);
        // cornerRadius is scaled by density; for example, 12 at density 2.5 gives 30 pixels.
        StatusBarUtils.buildClipPath(this.clipPath, this.targetBounds, SystemMenuHook.settings.cornerRadius * view.getResources().getDisplayMetrics().density, holder.elevation, clipBounds, false);
        if (this.clipPath.isEmpty()) {
            outline.setEmpty();
        } else {
            outline.setPath(this.clipPath);
        }
        outline.setAlpha(originOutline.getAlpha());
    }
}
