// Stand-in for the suspend lambda of a launched collection (launch { collect(...) }) under the name flows.CollectBlock: runs the collecting suspend function to its end.
package flows;

public final class CollectBlock extends r4.i_2 implements w4.e_2 {
    /** The collecting suspend function: called with the continuation only. */
    public final w4.c_2 collect;
    public final int kind;
    private boolean started;

    public CollectBlock(w4.c_2 collect, p4.c_2 completion, int kind) {
        super(2, completion);
        this.collect = collect;
        this.kind = kind;
    }

    @Override
    public p4.c_2 n(Object value, p4.c_2 completion) {
        return new CollectBlock(this.collect, completion, this.kind);
    }

    @Override
    public Object g(Object scope, Object completion) {
        return ((CollectBlock) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    @Override
    public Object q(Object result) {
        l4.j_2.T(result);
        if (this.started) {
            return l4.m_2.a;
        }
        this.started = true;
        Object outcome = this.collect.h(this);
        return outcome == q4.a_2.COROUTINE_SUSPENDED ? outcome : l4.m_2.a;
    }
}
