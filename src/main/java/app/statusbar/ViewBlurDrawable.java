/*
 * Draws a rounded clip and stroke that follow an ImageView's shape, holding the view only weakly
 * so the drawable does not keep it alive.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ViewBlurDrawable extends DrawableWrapper {
    public final RoundRectClipper blurHelper;
    public final Paint paint;
    public final WeakReference viewRef;

    public ViewBlurDrawable(ImageView imageView, Drawable drawable) {
        super(drawable);
        this.blurHelper = new RoundRectClipper();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.viewRef = new WeakReference(imageView);
    }

    @Override
    public final void draw(Canvas canvas) {
        View view = (View) this.viewRef.get();
        // Once the view has been collected, draw does nothing. The wrapped drawable is not drawn
        // by this method in any case.
        if (view == null) {
            return;
        }
        // The stroke is drawn only when the clipper accepts the view's current state.
        if (this.blurHelper.updateFromView(view, 0.0f)) {
            this.blurHelper.clipAndDrawStroke(canvas, this.paint, 0.0f);
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        Paint paint = this.paint;
        // An unchanged alpha returns early, so no redraw is requested.
        if (paint.getAlpha() == i) {
            return;
        }
        paint.setAlpha(i);
        invalidateSelf();
    }
}
