package app.frame;

import android.view.Choreographer;

/** Runs a task at the next display frame. */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public RunnableFrameCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
