// Stand-in for the suspend lambda that cancels the previous job, then runs block in the launched scope (kind = the merged-lambda tag).
package o;

public final class t2_2 extends r4.i_2 implements w4.e_2 {
    public final f5.u0_2 previous;
    public final w4.e_2 block;
    public final int kind;
    public Object scope;
    public int label;

    public t2_2(f5.u0_2 previous, w4.e_2 block, p4.c_2 completion, int kind) {
        super(2, completion);
        this.previous = previous;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((t2_2) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        t2_2 copy = new t2_2(previous, block, completion, kind);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        if (label == 0) {
            label = 1;
            if (previous != null) {
                previous.a(null);
            }
            Object outcome = block.g(scope, this);
            if (outcome == q4.a_2.COROUTINE_SUSPENDED) {
                return outcome;
            }
        }
        return l4.m_2.a;
    }
}
