/*
 * Zero-argument function over a PressScaleNode whose id selects the job. Id 0 looks up a node
 * under key h0_2.a and returns null when none is found. Id 1 returns the PressTraversalNode found
 * under PressableNode.TRAVERSE_KEY. Any other id calls U(false) on the result of y1.k_2.t for the
 * node.
 */
package app.press;

import p5.h0_2;

public final class StateLambda implements w4.a_2 {
    public final int id;

    public final PressScaleNode element;

    public StateLambda(PressScaleNode element, int id) {
        this.id = id;
        this.element = element;
    }

    @Override
    public final Object a() {
        int id = this.id;
        PressScaleNode element = this.element;
        switch (id) {
            case 0:
                if (y1.k_2.h(element, h0_2.a) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 1:
                return (PressTraversalNode) y1.k_2.h(element, PressableNode.TRAVERSE_KEY);
            default:
                y1.k_2.t(element).U(false);
                return l4.n_2.a;
        }
    }
}
