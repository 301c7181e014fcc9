/*
 * Turns a long, mainly horizontal fling on a view into one of two gesture actions.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final View view;

    public SwipeGestureListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning false from onDown is passed back to the GestureDetector unchanged.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        Resources res = view.getResources();
        float density = res.getDisplayMetrics().density;
        float threshold = 75.0f * density;
        // Only a long, mostly horizontal and fast enough fling counts
        if (Math.abs(dx) < threshold || Math.abs(dx) < Math.abs(dy) * 1.35f || Math.abs(x) < 33.0f * density) {
            return false;
        }
        Context ctx = this.view.getContext();
        // A rightward fling sends action 4 and a leftward fling sends action 5.
        return ContextHelper.dispatchGestureAction(dx > 0.0f ? 4 : 5, ctx);
    }
}
