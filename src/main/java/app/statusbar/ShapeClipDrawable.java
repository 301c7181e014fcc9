/*
 * Wraps a drawable and draws it clipped to a shape from an IntPair2. updateShape decides the
 * shape, whether the wrapped content is hidden, and a fill color, and it invalidates only when one
 * of these changes. draw builds the clip path, paints the content unless hidden, then overlays the
 * fill when showTint is set. The canvas state is restored afterward.
 */
package app.statusbar;

import app.colors.ColorUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;

public final class ShapeClipDrawable extends DrawableWrapper {
	public final Drawable content;
	public final Paint fillPaint = new Paint(1);
	public final Drawable.Callback callback;
	public final Path clipPath = new Path();
	public final RectF clipBounds = new RectF();
	/**
	 * first picks the shape: 3 is a centered circle, 2 a pill, and anything else a rounded
	 * rectangle whose radius comes from second.
	 */
	public IntPair2 shape = new IntPair2(3, 0);
	public boolean showTint;
	public boolean hideContent;
	public int fillColor = 0;

	public ShapeClipDrawable(Drawable drawable) {
		super(drawable);
		this.content = drawable;
		// The wrapper copies the wrapped drawable's current bounds; a null drawable gives empty
		// bounds.
		Rect bounds = drawable == null ? new Rect() : new Rect(drawable.getBounds());
		Drawable.Callback callback = drawable == null ? null : drawable.getCallback();
		this.callback = callback;
		setBounds(bounds);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * shapeType is blurSettings.mode when blur is enabled, or 1 otherwise. Content is hidden when
	 * forceHide or highlight is set or shapeType is not 1. The fill alpha is 0 only for shapeType
	 * 1 without highlight.
	 */
	public final boolean updateShape(IntPair2 shapeMode, boolean highlight, BlurSettings blurSettings, boolean showMask, boolean forceHide, int i) {
		int shapeType = blurSettings.enabled ? blurSettings.mode : 1;
		boolean hide = (forceHide || highlight || shapeType != 1) ? true : false;
		int newColor = ViewUtils.combineAlpha((shapeType == 1 && !highlight) ? 0 : ColorUtils.alphaFor(shapeType, highlight), ViewUtils.toPixels(i));
		// IntPair2 is compared by value, so passing a new pair with the same numbers is not a
		// change.
		if (shape.first == shapeMode.first && shape.second == shapeMode.second && showTint == showMask && hideContent == hide && fillColor == newColor) {
			return false;
		}
		shape = shapeMode;
		showTint = showMask;
		hideContent = hide;
		fillColor = newColor;
		invalidateSelf();
		return true;
	}

	@Override
	public final void draw(Canvas c) {
		Rect bounds = getBounds();
		RectF clipBounds = this.clipBounds;
		clipBounds.set(bounds);
		Path path = clipPath;
		path.reset();
		// For 100x60 bounds the side is 60, so the oval spans (20, 0) to (80, 60).
		if (shape.first == 3) {
			float min = Math.min(clipBounds.width(), clipBounds.height());
			float left = clipBounds.left + ((clipBounds.width() - min) / 2.0f);
			float centerY = clipBounds.top + ((clipBounds.height() - min) / 2.0f);
			clipBounds.set(left, centerY, left + min, centerY + min);
			path.addOval(clipBounds, Path.Direction.CW);
		} else {
			float radius;
			if (shape.first == 2) {
				radius = Math.min(clipBounds.width(), clipBounds.height()) / 2.0f;
			} else {
				// second is taken as dp when the callback is a View; otherwise it is used as raw
				// pixels.
				if (shape.second > 0) {
					float pixelSize = shape.second;
					Drawable.Callback host = getCallback();
					radius = pixelSize * ((host instanceof View) ? ((View) host).getResources().getDisplayMetrics().density : 1.0f);
				} else {
					// With no explicit radius, corners are 18% of the shorter side: 10.8 px for
					// 100x60.
					radius = Math.min(clipBounds.width(), clipBounds.height()) * 0.18f;
				}
			}
			path.addRoundRect(clipBounds, radius, radius, Path.Direction.CW);
		}
		// The clip is saved and restored so it does not spill into later drawing on the same
		// canvas.
		int saveCount = c.save();
		c.clipPath(path);
		if (content != null && !hideContent) {
			content.setBounds(bounds);
			content.draw(c);
		}
		// A zero fillColor skips the overlay even when showTint is set.
		if (showTint && this.fillColor != 0) {
			Paint paint = fillPaint;
			paint.setColor(this.fillColor);
			c.drawPath(path, paint);
		}
		c.restoreToCount(saveCount);
	}

	@Override
	public final int getOpacity() {
		return -3;
	}

	@Override
	public final void onBoundsChange(Rect rect) {
		if (content != null) {
			content.setBounds(rect);
		}
	}

	@Override
	public final void setAlpha(int alpha) {
		if (getAlpha() != alpha) {
			super.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		Paint paint = fillPaint;
		// The filter goes to both the fill paint and the wrapper, and the drawable redraws only
		// when either one differs.
		if (paint.getColorFilter() != colorFilter || getColorFilter() != colorFilter) {
			paint.setColorFilter(colorFilter);
			super.setColorFilter(colorFilter);
			invalidateSelf();
		}
	}

}
