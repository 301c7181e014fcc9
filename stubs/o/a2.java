// Stand-in for the bound reference to ScrollableNode's wheel-scroll-stopped handler (d = the node); an x4.a_2.
package o;

public final class a2 extends x4.a_2 {
    public a2(e2_2 node) {
        super(node);
    }
}
