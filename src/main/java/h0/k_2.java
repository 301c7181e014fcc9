package h0;

/**
 * Suspend effects keyed by list sizes; kind 3 belongs to the overlay host. Its lists hold no
 * overlays of their own here (the host rejects any entry), so there is nothing to show or hide
 * and the effect ends at once.
 */
public final class k_2 extends r4.i_2 implements w4.e_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public k_2(Object first, Object second, p4.c_2 completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return new k_2(this.first, this.second, (p4.c_2) continuation, this.kind).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        return l4.m_2.a;
    }
}
