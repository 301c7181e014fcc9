package app.statusbar;

import android.widget.TextView;

/**
 * Tick callback of a LayoutRefresher. Kind 14 redraws the status clock; it is the only kind the
 * files build.
 */
public final class HandlerFactory implements Runnable {
    public final int kind;

    public HandlerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The clock view is held weakly; once it is gone there is nothing to redraw.
        TextView view = StatusClock.viewRef.get();
        if (view != null) {
            StatusClock.renderClock(view);
        }
    }
}
