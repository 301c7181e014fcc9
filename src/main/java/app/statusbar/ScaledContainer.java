/*
 * Lays out the content of a CenteredScrollView at that view's available width, scales it by a
 * percentage read from offsetSupplier, and centers it horizontally by its scaled width.
 */
package app.statusbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class ScaledContainer extends FrameLayout {
	public final CenteredScrollView scaler;

	public ScaledContainer(CenteredScrollView scaler, Context context) {
		super(context);
		this.scaler = scaler;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		CenteredScrollView scaler = this.scaler;
		int scaledWidth = Math.round(scaler.content.getMeasuredWidth() * scaler.content.getScaleX());
		// For a 400 px container with 320 px of scaled content, x = 40; wider content is pinned to
		// 0.
		int x = Math.max(0, (getWidth() - scaledWidth) / 2);
		scaler.content.layout(x, 0, x + scaler.content.getMeasuredWidth(), scaler.content.getMeasuredHeight());
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CenteredScrollView scaler = this.scaler;
		scaler.content.measure(View.MeasureSpec.makeMeasureSpec(scaler.availableWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
		// The pivot is set to the top-left so scaling shrinks toward the origin: 80 gives 0.8, and
		// 1000 px of content reports 800 px of height.
		float factor = scaler.offsetSupplier.getAsInt() / 100.0f;
		scaler.content.setPivotX(0.0f);
		scaler.content.setPivotY(0.0f);
		scaler.content.setScaleX(factor);
		scaler.content.setScaleY(factor);
		// Width never drops below availableWidth, and height is at least 1 px.
		setMeasuredDimension(Math.max(scaler.availableWidth, Math.round(scaler.availableWidth * factor)), Math.max(1, Math.round(scaler.content.getMeasuredHeight() * factor)));
	}
}
