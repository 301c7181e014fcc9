// Stand-in for androidx.compose.foundation.BorderModifierNode under the name nodes.BorderNode (shape, and the outline last made from it).
package nodes;

public class BorderNode extends y1.j_2 {
    public g1.i0_2 shape;
    public Object outline;

    public BorderNode(g1.i0_2 shape) {
        this.shape = shape;
    }
}
