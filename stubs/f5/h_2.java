// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (i = resume; getResult for suspendCancellableCoroutine; resumed with CancellationException if the job is cancelled).
package f5;

import java.util.concurrent.CancellationException;

public class h_2 implements p4.c_2, p4.Continuation, coroutine.SuspendBlock, continuations.Resumable {
    private static final Object NONE = new Object();

    /** The continuation of the suspended caller. */
    public final p4.c_2 delegate;
    private Object pending = NONE;
    private boolean suspended;
    private boolean resumed;
    private Runnable cancelHandler;

    public h_2(p4.c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public p4.h_2 getContext() {
        return delegate.getContext();
    }

    /** resume(value). */
    public void i(Object value) {
        tryResume(value);
    }

    @Override
    public void resumeWith(Object result) {
        tryResume(result);
    }

    /** Resumes unless already resumed (or cancelled); true if this call resumed it. */
    public boolean tryResume(Object result) {
        synchronized (this) {
            if (resumed) {
                return false;
            }
            resumed = true;
            if (!suspended) {
                pending = result;
                return true;
            }
        }
        b1_2 job = job();
        if (job != null && cancelHandler != null) {
            job.removeOnCancel(cancelHandler);
        }
        y_2.resume(delegate, result);
        return true;
    }

    public synchronized boolean isActive() {
        return !resumed;
    }

    /** cancel(cause): resumes the caller with the exception. */
    public boolean cancel(Throwable cause) {
        return tryResume(new l4.i_2(cause != null ? cause : new CancellationException("Continuation was cancelled")));
    }

    /** The value if it came already, else COROUTINE_SUSPENDED: a later resume then resumes the caller. */
    public Object getResult() {
        b1_2 job = job();
        boolean suspend = false;
        synchronized (this) {
            if (pending == NONE) {
                if (job != null && job.isCancelled()) {
                    resumed = true;
                    pending = new l4.i_2(job.cancellationException());
                } else {
                    suspended = true;
                    suspend = true;
                }
            }
        }
        if (suspend) {
            if (job != null) {
                cancelHandler = () -> cancel(job.cancellationException());
                job.onCancel(cancelHandler);
            }
            return q4.a_2.COROUTINE_SUSPENDED;
        }
        l4.j_2.T(pending);
        return pending;
    }

    private b1_2 job() {
        p4.f_2 job = getContext().q(s_2.e);
        return job instanceof b1_2 ? (b1_2) job : null;
    }
}
