// Stand-in for androidx.compose.ui.node.DelegatingNode (J0 = delegate, K0 = undelegate).
package y1;

public abstract class j_2 extends z0.p_2 {
    /** delegate(node): the node is taken on and handed back. */
    public final Object J0(i_2 node) {
        return node;
    }

    /** undelegate(node). */
    public final void K0(i_2 node) {
    }
}
