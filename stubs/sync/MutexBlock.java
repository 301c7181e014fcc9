// Stand-in for the body of MutatorMutex.mutate (run inside coroutineScope): cancel the running mutation, take the mutex, run block, release.
package sync;

public final class MutexBlock extends r4.i_2 implements w4.e_2 {
    public final m.x0_2 lock;
    /** The mutation: a suspend () -> R, called as a w4.c_2 with the continuation. */
    public final Object block;
    public Object scope;
    public int label;
    public f5.u0_2 job;

    public MutexBlock(m.x0_2 lock, Object block, p4.c_2 completion) {
        super(2, completion);
        this.lock = lock;
        this.block = block;
    }

    @Override
    public p4.c_2 n(Object value, p4.c_2 completion) {
        MutexBlock copy = new MutexBlock(this.lock, this.block, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public Object g(Object scope, Object completion) {
        return ((MutexBlock) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    @Override
    public Object q(Object result) {
        Object suspended = q4.a_2.COROUTINE_SUSPENDED;
        if (this.label == 0) {
            l4.j_2.T(result);
            this.job = (f5.u0_2) ((f5.v_2) this.scope).getCoroutineContext().q(f5.s_2.e);
            this.lock.begin(this.job);
            this.label = 1;
            result = this.lock.mutex.lock(null, this);
            if (result == suspended) {
                return suspended;
            }
        }
        if (this.label == 1) {
            // Holding the mutex from here on (a failure means it was never taken).
            l4.j_2.T(result);
            this.label = 2;
            try {
                result = ((w4.c_2) this.block).h(this);
            } catch (Throwable e) {
                release();
                throw e;
            }
            if (result == suspended) {
                return suspended;
            }
            release();
            return result;
        }
        release();
        l4.j_2.T(result);
        return result;
    }

    private void release() {
        this.lock.end(this.job);
        this.lock.mutex.f(null);
    }
}
