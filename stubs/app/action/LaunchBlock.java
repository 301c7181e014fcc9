// Stand-in for the suspend lambda that a launched coroutine runs to call a suspend function (launch { block() }) under the name app.action.LaunchBlock.
package app.action;

public final class LaunchBlock extends r4.i_2 implements w4.e_2 {
    /** The suspend function: called with the continuation only. */
    public final w4.c_2 block;

    public LaunchBlock(w4.c_2 block, p4.c_2 completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public p4.c_2 n(Object value, p4.c_2 completion) {
        return new LaunchBlock(this.block, completion);
    }

    @Override
    public Object g(Object scope, Object completion) {
        return ((LaunchBlock) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    /** First step: call the function; on resumption its result is the block's result. */
    private boolean started;

    @Override
    public Object q(Object result) {
        l4.j_2.T(result);
        if (this.started) {
            return result;
        }
        this.started = true;
        return this.block.h(this);
    }
}
