// Stand-in for kotlinx.coroutines.JobSupport, doing AbstractCoroutine's part as well (a coroutine's job, scope and completion): a = cancel, e = the parent-handle updater.
package f5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class b1_2 implements u0_2, v_2, p4.c_2, p4.Continuation, coroutine.SuspendBlock, continuations.Resumable,
        async.Scope, scopes.TaskScope {
    public static final AtomicReferenceFieldUpdater e = AtomicReferenceFieldUpdater.newUpdater(b1_2.class, Object.class, "parentHandle");

    /** The k_2 that ties this job to its parent job, or null. */
    public volatile Object parentHandle;
    /** The context of the coroutine: the parent context with this job. */
    public final p4.h_2 context;
    private final List<b1_2> children = new ArrayList<>();
    private final List<Runnable> cancelHandlers = new ArrayList<>();
    private boolean bodyDone;
    private boolean cancelled;
    private boolean completed;
    /** The cancellation cause or the exception of the body. */
    private Throwable cause;
    private Object result;

    /** A job in parentContext: it becomes a child of the job found there. */
    public b1_2(p4.h_2 parentContext) {
        p4.h_2 base = parentContext == null ? p4.h_2.EMPTY : parentContext;
        this.context = p4.h_2.plus(base, this);
        p4.f_2 parent = base.q(s_2.e);
        if (parent instanceof b1_2) {
            ((b1_2) parent).attach(this);
        }
    }

    private void attach(b1_2 child) {
        boolean cancelNow;
        synchronized (this) {
            cancelNow = cancelled || completed;
            if (!cancelNow) {
                children.add(child);
            }
        }
        child.parentHandle = new k_2(this, child);
        if (cancelNow) {
            child.a(cancellationException());
        }
    }

    /** True for a supervisor: a failed child does not fail it. */
    protected boolean isSupervisor() {
        return false;
    }

    /** True for a scoped coroutine: its failure goes to its caller, not to its parent. */
    protected boolean isScoped() {
        return false;
    }

    /** Called once when the job has completed (cause null on success); handled: a parent took the failure. */
    protected void onCompletion(Throwable cause, Object result, boolean handled) {
    }

    @Override
    public final p4.h_2 getContext() {
        return context;
    }

    @Override
    public final p4.h_2 getCoroutineContext() {
        return context;
    }

    @Override
    public synchronized boolean isActive() {
        return !cancelled && !completed;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isCompleted() {
        return completed;
    }

    /** The exception that a suspended body of this cancelled job is resumed with. */
    public final synchronized CancellationException cancellationException() {
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException e = new CancellationException(cause == null ? "Job is completed" : "Job is cancelling");
        e.initCause(cause);
        return e;
    }

    @Override
    public final void a(CancellationException cause) {
        cancelWith(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    /** Cancels this job and its children; the job counts as completed at once. */
    final void cancelWith(Throwable reason) {
        List<b1_2> kids;
        List<Runnable> handlers;
        synchronized (this) {
            if (cancelled || completed) {
                return;
            }
            cancelled = true;
            if (cause == null) {
                cause = reason;
            }
            kids = new ArrayList<>(children);
            handlers = new ArrayList<>(cancelHandlers);
            cancelHandlers.clear();
        }
        CancellationException childCause = cancellationException();
        for (b1_2 kid : kids) {
            kid.a(childCause);
        }
        for (Runnable handler : handlers) {
            handler.run();
        }
        tryComplete();
    }

    /** Runs handler when this job is cancelled (at once if it is); removeOnCancel undoes it. */
    public final void onCancel(Runnable handler) {
        synchronized (this) {
            if (!cancelled) {
                cancelHandlers.add(handler);
                return;
            }
        }
        handler.run();
    }

    public final synchronized void removeOnCancel(Runnable handler) {
        cancelHandlers.remove(handler);
    }

    /** The body of the coroutine finished with a value or an l4.i_2 failure. */
    @Override
    public final void resumeWith(Object outcome) {
        Throwable failure = null;
        synchronized (this) {
            if (bodyDone) {
                return;
            }
            bodyDone = true;
            if (outcome instanceof l4.i_2) {
                failure = ((l4.i_2) outcome).exception;
                if (cause == null) {
                    cause = failure;
                }
            } else {
                result = outcome;
            }
        }
        if (failure != null && !(failure instanceof CancellationException)) {
            cancelWith(failure);
        }
        tryComplete();
    }

    final void tryComplete() {
        Throwable failure;
        synchronized (this) {
            if (completed || !(cancelled || bodyDone && children.isEmpty())) {
                return;
            }
            completed = true;
            failure = cause;
        }
        k_2 handle = (k_2) parentHandle;
        boolean handled = handle != null && handle.parent.childCompleted(this, isScoped() ? null : failure);
        onCompletion(failure, result, handled || isScoped());
    }

    /** A child completed: a failure other than cancellation fails this job (returns true: handled here). */
    final boolean childCompleted(b1_2 child, Throwable failure) {
        synchronized (this) {
            children.remove(child);
        }
        boolean handled = false;
        if (failure != null && !(failure instanceof CancellationException) && !isSupervisor()) {
            cancelWith(failure);
            handled = true;
        }
        tryComplete();
        return handled;
    }

    @Override
    public String toString() {
        String state;
        synchronized (this) {
            state = completed ? (cancelled ? "Cancelled" : "Completed") : (cancelled ? "Cancelling" : "Active");
        }
        return getClass().getSimpleName() + "{" + state + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
