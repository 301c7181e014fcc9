/*
 * Creates an OutlineDrawable for a view and, on each layout change, sets its bounds to the view's
 * full size from 0,0 and redraws it.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Keeps the outline overlay sized to the view that carries it.
 */
public final class OverlayBoundsListener implements View.OnLayoutChangeListener {
	public final OutlineDrawable overlay;

	public OverlayBoundsListener(View view) {
		overlay = new OutlineDrawable(view);
	}

	@Override
	public void onLayoutChange(
			View v,
			int left,
			int top,
			int right,
			int bottom,
			int oldLeft,
			int oldTop,
			int oldRight,
			int oldBottom) {
		Drawable drawable = overlay;
		// Bounds are local, so the view's own size is used rather than the passed left and top.
		drawable.setBounds(0, 0, v.getWidth(), v.getHeight());
		drawable.invalidateSelf();
	}
}
