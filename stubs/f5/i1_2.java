// Stand-in for kotlinx.coroutines.StandaloneCoroutine (what launch returns; an uncaught failure goes to the thread's handler).
package f5;

import java.util.concurrent.CancellationException;

public class i1_2 extends b1_2 {
    public i1_2(p4.h_2 parentContext) {
        super(parentContext);
    }

    @Override
    protected void onCompletion(Throwable cause, Object result, boolean handled) {
        if (cause != null && !handled && !(cause instanceof CancellationException)) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
        }
    }
}
