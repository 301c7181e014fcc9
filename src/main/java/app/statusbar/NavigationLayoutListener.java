package app.statusbar;

import android.view.View;

/**
 * Reports the navigation bar's height, plus an 8 dp gap, to the host's height listener whenever
 * the height changes.
 */
public final class NavigationLayoutListener implements View.OnLayoutChangeListener {
    public final NavigationHost host;

    public NavigationLayoutListener(NavigationHost host) {
        this.host = host;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        // Only a real height change is reported, so a move without resize does nothing.
        if (height == oldBottom - oldTop) {
            return;
        }
        NavigationHost host = this.host;
        ItemSelectAction2 listener = host.panel;
        if (listener != null) {
            listener.accept(host.dpToPx(8) + height);
        }
    }
}
