package platform;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** The GestureDetector listener of a gesture-handling TaskQueue: taps and long presses go to the queue's GestureCallbacks. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final app.statusbar.TaskQueue queue;

    public GestureListener(app.statusbar.TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        ((GestureCallbacks) this.queue.executor).onTap(event.getX(), event.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        ((GestureCallbacks) this.queue.executor).onLongPress(event.getX(), event.getY());
    }
}
