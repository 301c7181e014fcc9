/*
 * Runs each handed-off runnable on the next draw of the activity's decor view, using a
 * ViewTreeObserver draw listener. execute keeps only the latest runnable. If the listener is
 * attached, execute forces a draw, invalidating directly on the main looper and through
 * postInvalidate elsewhere. If the listener is not attached, execute posts y_2 on the next
 * animation frame. onDraw runs the pending runnable once. The listener detaches when the
 * activity's text formatter reports finished, or when a draw with nothing pending happens more
 * than 10000 ms after construction.
 */
package app.cyrebex;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.y_2;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.concurrent.Executor;

import app.runtime.Coroutines;

public final class DrawListenerExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

    public final MainActivity activity;
    public final long deadlineMillis;
    public Runnable pendingRunnable;
    public boolean scheduled;

    public DrawListenerExecutor(MainActivity activity) {
        this.activity = activity;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    /**
     * The scheduled flag stops the same listener from being added twice. onDraw clears it when
     * detaching, so the listener can be attached again later.
     */
    public final void attachToView(View view) {
        if (!this.scheduled) {
            this.scheduled = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Coroutines.checkParameterNotNull(runnable, "runnable");
        // A runnable that has not yet run is overwritten, not queued, so only the latest one
        // reaches onDraw.
        this.pendingRunnable = runnable;
        final View decorView = this.activity.getWindow().getDecorView();
        Coroutines.checkExpressionNotNull(decorView, "getDecorView(...)");
        if (this.scheduled) {
            if (Coroutines.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            }
            else {
                decorView.postInvalidate();
            }
        }
        else {
            decorView.postOnAnimation(new y_2(1, this));
        }
    }

    @Override
    public final void onDraw() {
        final Runnable pendingRunnable = this.pendingRunnable;
        if (pendingRunnable != null) {
            pendingRunnable.run();
            this.pendingRunnable = null;
            final TextFormatter mTextFormatter = (TextFormatter)this.activity.textFormatter.getValue();
            boolean finished;
            // The finished flag is read under the formatter's own lock.
            synchronized (mTextFormatter.lock) {
                finished = mTextFormatter.finished;
            }
            if (finished) {
                this.scheduled = false;
                // Removal is posted rather than done inline because ViewTreeObserver does not
                // allow an OnDrawListener to be removed from inside onDraw.
                this.activity.getWindow().getDecorView().post(this);
            }
        }
        else if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.scheduled = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
