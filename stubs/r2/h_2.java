// Stand-in for an R8-merged class: new h_2(7) = androidx.compose.ui.node.DepthSortedSet (e = the nodes, a = add); f = PointerInputChangeEventProducer.produce, which has no events to turn into changes here.
package r2;

public final class h_2 {
    public final int d;
    public final y1.w1_2 e = new y1.w1_2();

    public h_2(int kind) {
        this.d = kind;
    }

    /** add(node). */
    public final void a(Object node) {
        this.e.add(node);
    }

    /** produce(event, positionCalculator): no platform pointer reaches a composition here, so no changes. */
    public final app.action.q0_2 f(Object event, Object positionCalculator) {
        return new app.action.q0_2(new h.g0_2(0), false);
    }
}
