// Stand-in for androidx.compose.ui.node.LayoutNode (I = isAttached, A = hitTest, U = requestRemeasure, l = lookaheadRoot); a node with no children; also every ComposeUiNode name.
package y1;

public class f0_2 implements g_2, ComposeUiNode, node.UiNode, app.node.UiNode, app.ui.UiNode {
    public f0_2 l;
    /** The view this node is the root of, if any. */
    public z1.u_2 owner;

    public final boolean I() {
        return owner != null;
    }

    /** hitTest: a node with no children and no pointer input hits nothing. */
    public final void A(long pointerPosition, p_2 hitTestResult, int pointerType, boolean isInLayer) {
    }

    public final void U(boolean forceRequest) {
    }
}
