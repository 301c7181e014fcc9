// Stand-in for kotlinx.coroutines BuildersKt / CoroutineScopeKt: q = launch, e = coroutineScope, a = CoroutineScope(context), c = cancel(scope); dispatch and resume serve the other stand-ins.
package f5;

import java.util.concurrent.CancellationException;

public class y_2 {
    protected y_2() {
    }

    /** launch(scope, context, block): starts block (a suspend CoroutineScope.() -> Unit) as a new child coroutine; mask marks defaulted arguments. */
    public static i1_2 q(v_2 scope, p4.h_2 context, w4.e_2 block, int mask) {
        p4.h_2 parentContext = p4.h_2.plus(scope.getCoroutineContext(), context);
        i1_2 coroutine = new i1_2(parentContext);
        p4.c_2 start = create(block, coroutine, coroutine);
        resume(start, l4.m_2.a);
        return coroutine;
    }

    /**
     * withTimeoutOrNull(timeMillis, block): runs block once; a block that would have to wait
     * (it returns the suspended marker or a failed channel result) gives null, as a timeout does.
     */
    public static Object y(long timeMillis, w4.e_2 block) {
        if (timeMillis <= 0L) {
            return null;
        }
        Object result = block.g(null, null);
        return result == q4.a_2.COROUTINE_SUSPENDED || result instanceof h5.i_2 ? null : result;
    }

    /** coroutineScope(block): runs block in a child scope; returns its result, or COROUTINE_SUSPENDED and resumes cont later. */
    public static Object e(w4.e_2 block, p4.c_2 cont) {
        k5.q_2 scope = new k5.q_2(cont.getContext(), cont);
        Object outcome;
        try {
            outcome = block.g(scope, scope);
        } catch (Throwable e) {
            outcome = new l4.i_2(e);
        }
        if (outcome == q4.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return scope.finishUndispatched(outcome);
    }

    /** CoroutineScope(context): a scope with a job of its own when the context has none. */
    public static k5.c_2 a(p4.h_2 context) {
        p4.h_2 c = context == null ? p4.h_2.EMPTY : context;
        if (c.q(s_2.e) == null) {
            c = p4.h_2.plus(c, new k1_2(null, false));
        }
        return new k5.c_2(c);
    }

    /** cancel(scope, cause): cancels the scope's job. */
    public static void c(v_2 scope, CancellationException cause) {
        p4.f_2 job = scope.getCoroutineContext().q(s_2.e);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        ((u0_2) job).a(cause);
    }

    /** Runs task through the context's dispatcher (k5.n_2), or at once when it has none. */
    public static void dispatch(p4.h_2 context, Runnable task) {
        p4.f_2 dispatcher = context == null ? null : context.q(k5.n_2.KEY);
        if (dispatcher instanceof k5.n_2) {
            ((k5.n_2) dispatcher).dispatch(task);
        } else {
            task.run();
        }
    }

    /** Resumes cont through its dispatcher; if its job has been cancelled, with the CancellationException instead. */
    public static void resume(p4.c_2 cont, Object result) {
        p4.h_2 context = cont.getContext();
        dispatch(context, () -> {
            Object value = result;
            p4.f_2 job = context.q(s_2.e);
            if (job instanceof b1_2 && ((b1_2) job).isCancelled() && !(value instanceof l4.i_2)) {
                value = new l4.i_2(((b1_2) job).cancellationException());
            }
            cont.resumeWith(value);
        });
    }

    /** The first continuation of block with this receiver: create() of a suspend lambda, else a call of block on the first resume. */
    public static p4.c_2 create(w4.e_2 block, Object receiver, p4.c_2 completion) {
        if (block instanceof r4.c_2) {
            try {
                return ((r4.c_2) block).n(receiver, completion);
            } catch (UnsupportedOperationException e) {
                // no create(): called through g below
            }
        }
        return new Start(block, receiver, completion);
    }

    private static final class Start extends r4.c_2 {
        private final w4.e_2 block;
        private final Object receiver;
        private int label;

        Start(w4.e_2 block, Object receiver, p4.c_2 completion) {
            super(completion);
            this.block = block;
            this.receiver = receiver;
        }

        @Override
        public Object q(Object result) {
            l4.j_2.T(result);
            if (label++ == 0) {
                return block.g(receiver, this);
            }
            return result;
        }
    }
}
