/*
 * Hosts one content view that is measured at a fixed viewport width and shown scaled by a
 * percentage, with its pivot at the top-left. onMeasure sets the scale and measured size that
 * onLayout reads, so layout relies on measure having run first.
 */
package app.hook;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class CenteredScaleLayout extends FrameLayout {

    public final ScaleHolder scaler;

    public CenteredScaleLayout(ScaleHolder scaler, Context context) {
        super(context);
        this.scaler = scaler;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ScaleHolder s = this.scaler;
        float f2 = s.content.getScaleX() * s.content.getMeasuredWidth();
        int width = Math.round(f2);
        // Center the scaled child horizontally.
        int offset = Math.max(0, (getWidth() - width) / 2);
        s.content.layout(offset, 0, s.content.getMeasuredWidth() + offset,
                s.content.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ScaleHolder s = this.scaler;
        // An UNSPECIFIED height lets the content report its natural height at the viewport width.
        s.content.measure(View.MeasureSpec.makeMeasureSpec(s.viewportWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The supplier gives a percentage, so 150 becomes a scale of 1.5.
        float f = s.widthSupplier.getAsInt() / 100f;
        s.content.setPivotX(0.0f);
        s.content.setPivotY(0.0f);
        s.content.setScaleX(f);
        s.content.setScaleY(f);
        int width = Math.max(s.viewportWidth, Math.round(s.viewportWidth * f));
        // The height is at least 1 pixel, even when the child measures 0 tall.
        int height = Math.max(1, Math.round(s.content.getMeasuredHeight() * f));
        setMeasuredDimension(width, height);
    }
}
