// Stand-in for the suspend lambda of ScrollableNode's scrollBy(x, y) semantics action; the stand-in node has no scroll state to move.
package o;

public final class d2_2 extends r4.i_2 implements w4.e_2 {
    public final e2_2 node;
    public final float x;
    public final float y;

    public d2_2(e2_2 node, float x, float y, p4.c_2 completion) {
        super(2, completion);
        this.node = node;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((d2_2) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new d2_2(node, x, y, completion);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        return l4.m_2.a;
    }
}
