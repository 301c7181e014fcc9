// Stand-in for androidx.compose.ui.node.DelegatableNodeKt (h = findNearestAncestor by traverse key, l = invalidateSemantics, t = requireLayoutNode); no node is in a tree here.
package y1;

public final class k_2 {
    private k_2() {
    }

    /** findNearestAncestor(node, key): a node here has no ancestors, so none is found. */
    public static Object h(i_2 node, Object key) {
        return null;
    }

    /** invalidateSemantics(node): there are no semantics to redo. */
    public static void l(i_2 node) {
    }

    /** requireLayoutNode(node): only an attached node has one, and no node is attached here. */
    public static f0_2 t(i_2 node) {
        throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }
}
