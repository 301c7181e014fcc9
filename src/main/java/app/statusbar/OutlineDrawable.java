/*
 * Strokes an outline around a view's shape. At draw time it passes the view and half the stroke
 * width to RoundRectClipper, and draws only if that update reports success. The view is held
 * weakly, so once it is collected, or while the bounds are empty, nothing is drawn. Alpha and
 * color filter go straight to the stroke paint, and getOpacity reports translucent.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class OutlineDrawable extends Drawable {
	public final WeakReference viewRef;
	public final Paint strokePaint = new Paint(1);
	public final RoundRectClipper borderPainter = new RoundRectClipper();

	public OutlineDrawable(View view) {
		viewRef = new WeakReference(view);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	public final void draw(Canvas canvas) {
		View view = (View) viewRef.get();
		if (view != null && !getBounds().isEmpty()) {
			Paint paint = strokePaint;
			float strokeWidth = paint.getStrokeWidth() / 2.0f;
			RoundRectClipper roundRectClipper = borderPainter;
			if (roundRectClipper.updateFromView(view, strokeWidth)) {
				roundRectClipper.clipAndDrawStroke(canvas, paint, 0.0f);
			}
		}
	}

	@Override
	public final int getOpacity() {
		return -3;
	}

	@Override
	public final void setAlpha(int alpha) {
		strokePaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		strokePaint.setColorFilter(colorFilter);
		invalidateSelf();
	}
}
