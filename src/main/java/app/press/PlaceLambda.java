/*
 * Function object over a PressScaleNode whose id selects the job. Id 0 launches the given block as
 * a coroutine in the scope returned by x0() through f5.y_2.q. Any other id sets the layer's x and
 * y scale from node.scale and calls g(true) on the layer properties.
 */
package app.press;

import g1.g0_2;

public final class PlaceLambda implements w4.c_2 {
    public final int id;

    public final PressScaleNode element;

    public PlaceLambda(PressScaleNode element, int id) {
        this.id = id;
        this.element = element;
    }

    @Override
    public final Object h(Object receiver) {
        switch (id) {
            case 0:
                {
                    w4.e_2 pair = (w4.e_2) receiver;
                    x4.i_2.e(pair, "block");
                    return f5.y_2.q(this.element.x0(), null, pair, 3);
                }
            default:
                {
                    g0_2 props = (g0_2) receiver;
                    x4.i_2.e(props, "$this$placeWithLayer");
                    PressScaleNode node = this.element;
                    props.p(node.scale.x);
                    props.r(node.scale.y);
                    props.g(true);
                    return l4.n_2.a;
                }
        }
    }
}
