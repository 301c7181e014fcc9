// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (coroutineScope's job: its result or failure resumes the caller's continuation).
package k5;

public class q_2 extends f5.b1_2 {
    private static final Object NONE = new Object();

    /** The continuation of the caller of coroutineScope. */
    public final p4.c_2 uCont;
    private boolean direct;
    private Object directOutcome = NONE;

    public q_2(p4.h_2 context, p4.c_2 uCont) {
        super(context);
        this.uCont = uCont;
    }

    @Override
    protected boolean isScoped() {
        return true;
    }

    @Override
    protected void onCompletion(Throwable cause, Object result, boolean handled) {
        Object outcome = cause != null ? new l4.i_2(cause) : result;
        synchronized (this) {
            if (direct) {
                directOutcome = outcome;
                return;
            }
        }
        f5.y_2.resume(uCont, outcome);
    }

    /** The body returned outcome without suspending: the value (or its exception thrown) if the scope is done, else COROUTINE_SUSPENDED. */
    public final Object finishUndispatched(Object outcome) {
        synchronized (this) {
            direct = true;
        }
        resumeWith(outcome);
        Object done;
        synchronized (this) {
            direct = false;
            done = directOutcome;
        }
        if (done == NONE) {
            return q4.a_2.COROUTINE_SUSPENDED;
        }
        l4.j_2.T(done);
        return done;
    }
}
