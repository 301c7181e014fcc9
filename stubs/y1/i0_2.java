// Stand-in for androidx.compose.ui.node.LayoutNodeKt (a = requireOwner).
package y1;

public final class i0_2 {
    private i0_2() {
    }

    public static Object a(f0_2 node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
