/*
 * Waits until a container is fully shown and then runs onVisible. checkVisibility first consults
 * the condition. While the view is not fully visible, it posts one DispatchTask on the container
 * after 16 ms and records it in pendingCallback. cancelPending removes any queued task and resets
 * the deadline.
 */
package app.hook;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import app.statusbar.work.DispatchTask;

public final class ViewReadyWaiter {
    public final ViewGroup container;
    public final ConditionTask visibilityCondition;
    public final HeightSyncTask onVisible;
    public final androidx.lifecycle.y_2 lifecycle;
    /**
     * Set when a poll is posted and cleared by cancelPending. A non-null value blocks further
     * posts.
     */
    public Runnable pendingCallback;
    /**
     * elapsedRealtime milliseconds, 3000 after the poll started, and 0 after a cancel.
     */
    public long deadline;

    public ViewReadyWaiter(ViewGroup container, ConditionTask visibilityCondition,
                    HeightSyncTask onVisible, androidx.lifecycle.y_2 lifecycle) {
        this.container = container;
        this.visibilityCondition = visibilityCondition;
        this.onVisible = onVisible;
        this.lifecycle = lifecycle;
    }

    public static boolean isFullyVisible(View view) {
        // Visibility 0 is View.VISIBLE. Alpha must be at least 0.999, and both scales within 0.001
        // of 1; for example, scale 0.9995 passes and 0.998 does not. A NaN alpha fails because the
        // comparison is negated.
        if (view.getVisibility() != 0) return false;
        if (!(view.getAlpha() >= 0.999f)) return false;
        if (!(Math.abs(view.getScaleX() - 1.0f) <= 0.001f)) return false;
        return Math.abs(view.getScaleY() - 1.0f) <= 0.001f;
    }

    public final void cancelPending() {
        // The field is cleared before removeCallbacks, so a later check can start a fresh poll.
        Runnable runnable = pendingCallback;
        pendingCallback = null;
        deadline = 0L;
        if (runnable != null) {
            container.removeCallbacks(runnable);
        }
    }

    public final void checkVisibility() {
        // A false condition cancels any poll, and onVisible does not run.
        if (!visibilityCondition.getAsBoolean()) {
            cancelPending();
            return;
        }
        View view = container;
        if (!isFullyVisible(view)) {
            // An already pending poll is left alone, so repeated calls neither reset the deadline
            // nor stack posts.
            if (pendingCallback != null) return;

            // Re-check on the next frame until the container is fully shown or the deadline passes.
            deadline = SystemClock.elapsedRealtime() + 3000L;
            // The array is passed empty and filled afterwards, giving the task a reference to
            // itself.
            Runnable[] runnables = new Runnable[1];
            DispatchTask runnable = new DispatchTask(8, this, runnables);
            runnables[0] = runnable;
            pendingCallback = runnable;
            view.postDelayed(runnable, 16L);
            return;
        }
        // Once the container is visible, any pending poll is removed before onVisible runs.
        cancelPending();
        onVisible.run();
    }
}
