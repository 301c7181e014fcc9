// Stand-in for the coroutine block ScrollableNode launches when wheel scrolling stops: hands the fling velocity to the node.
package o;

public final class c2 implements w4.e_2 {
    public final e2_2 node;
    public final long velocity;
    public final int kind;

    public c2(e2_2 node, long velocity, p4.c_2 completion, int kind) {
        this.node = node;
        this.velocity = velocity;
        this.kind = kind;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        node.stoppedVelocity = velocity;
        return l4.m_2.a;
    }
}
