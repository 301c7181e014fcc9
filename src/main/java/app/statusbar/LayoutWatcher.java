/*
 * Recomputes an EdgeGlowDrawable's gradient from the view's current width and height on attach and
 * after every layout change; detaching does nothing.
 */
package app.statusbar;

import android.view.View;

public final class LayoutWatcher implements View.OnLayoutChangeListener, View.OnAttachStateChangeListener {
    public final EdgeGlowDrawable measurer;

    public LayoutWatcher(View view) {
        // Built once for the view passed in, while callbacks pass whichever view they receive.
        measurer = new EdgeGlowDrawable(view);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        measurer.updateGradient(v, v.getWidth(), v.getHeight());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        measurer.updateGradient(v, v.getWidth(), v.getHeight());
    }
}
