// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (with BaseContinuationImpl: q = invokeSuspend, n = create, resumeWith runs the state machine).
package r4;

public abstract class c_2 implements p4.c_2, p4.Continuation, coroutine.SuspendBlock, continuations.Resumable {
    /** The continuation resumed with this one's result. */
    public final p4.c_2 completion;

    public c_2(p4.c_2 completion) {
        this.completion = completion;
    }

    /** invokeSuspend: one step of the state machine; returns the result or COROUTINE_SUSPENDED. */
    public abstract Object q(Object result);

    /** create(value, completion): overridden by suspend lambdas. */
    public p4.c_2 n(Object value, p4.c_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public p4.h_2 getContext() {
        return completion == null ? p4.h_2.EMPTY : completion.getContext();
    }

    /** Runs q, then hands the result down the chain of completions until one suspends. */
    @Override
    public final void resumeWith(Object result) {
        c_2 current = this;
        Object value = result;
        while (true) {
            p4.c_2 next = current.completion;
            Object outcome;
            try {
                outcome = current.q(value);
                if (outcome == q4.a_2.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new l4.i_2(e);
            }
            if (next == null) {
                l4.j_2.T(outcome);
                return;
            }
            if (next instanceof c_2) {
                current = (c_2) next;
                value = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
