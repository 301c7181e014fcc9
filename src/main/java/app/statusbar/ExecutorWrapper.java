/*
 * Adapts a Handler or a Choreographer to Executor, chosen by kind. Kind 0 posts to the Handler and
 * ignores a failed post. Kind 1 throws RejectedExecutionException when the post fails, for example
 * while the looper is quitting. Any other kind runs the task on the next Choreographer frame.
 */
package app.statusbar;

import android.os.Handler;
import android.view.Choreographer;

import app.frame.RunnableFrameCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((Handler) target).post(runnable);
                break;
            case 1:
                if (!((Handler) target).post(runnable))
                    throw new RejectedExecutionException("Main looper stopped");
                break;
            default:
                ((Choreographer) target).postFrameCallback(new RunnableFrameCallback(runnable));
                break;
        }
    }
}
