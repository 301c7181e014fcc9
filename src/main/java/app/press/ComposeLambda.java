/*
 * A single function object whose id selects one of five behaviors over two captured values. The
 * behaviors are layout placement for a PressScaleNode, layout placement for a SinkIndicationNode,
 * a DisposableEffect body over two lists, a draw step that can add a stroke, and an effect body
 * built from ripples and an interaction source. The receiver's type depends on the id, so id,
 * first and second must be built as a matching set. A mismatched set fails with ClassCastException
 * at the casts.
 */
package app.press;

import k.h0_2;

import l0.b1_2;
import l0.k0;

import w1.a1_2;
import w1.z0_2;

public final class ComposeLambda implements w4.c_2 {

    public final int id;
    public final Object first;
    public final Object second;

    public ComposeLambda(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object h(Object receiver) {
        switch (id) {
            case 0:
                {
                    a1_2 placeable = (a1_2) first;
                    PressScaleNode node = (PressScaleNode) second;
                    z0_2 it = (z0_2) receiver;
                    x4.i_2.e(it, "$this$layout");
                    // Places the measured content at the origin. PlaceLambda with id 1 then copies
                    // node.scale into the layer's x and y scale.
                    z0_2.n(it, placeable, 0, 0, new PlaceLambda(node, 1), 4);
                    break;
                }
            case 1:
                {
                    x0.q_2 symbols = (x0.q_2) first;
                    x0.q_2 otherSymbols = (x0.q_2) second;
                    x4.i_2.e((k0) receiver, "$this$DisposableEffect");
                    h0_2 symbolCount = new h0_2(4, symbols, otherSymbols);
                    return symbolCount;
                }
            case 2:
                {
                    a1_2 placeable2 = (a1_2) first;
                    SinkIndicationNode indicationNode = (SinkIndicationNode) second;
                    z0_2 it3 = (z0_2) receiver;
                    x4.i_2.e(it3, "$this$layout");
                    z0_2.n(it3, placeable2, 0, 0, new o2.h_2(9, indicationNode), 4);
                    break;
                }
            case 3:
                {
                    y.k0 bar = (y.k0) first;
                    g1.p_2 bottomNavigationTopBarStroke = (g1.p_2) second;
                    y1.h0_2 it4 = (y1.h0_2) receiver;
                    // Draws the wrapped content first so that the stroke is painted on top of it.
                    // The stroke is drawn only while either of the bar's two state values is true.
                    it4.a();
                    if ((Boolean) bar.s.getValue() || (Boolean) bar.t.getValue()) {
                        i1.e_2.x(it4, bottomNavigationTopBarStroke, 0L, 0L, 0.0F, null, 126);
                    }
                    return l4.n_2.a;
                }
            default:
                {
                    b1_2 ripples = (b1_2) first;
                    p.k_2 interactionSource = (p.k_2) second;
                    k0 it5 = (k0) receiver;
                    h0_2 activeRipple = new h0_2(6, ripples, interactionSource);
                    return activeRipple;
                }
        }
        // Cases 0 and 2 break out of the switch after placing and reach this line, so they return
        // the same value as case 3.
        return l4.n_2.a;
    }
}
