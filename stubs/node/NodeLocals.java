// Stand-in for androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt under the name node.NodeLocals (read = currentValueOf).
package node;

public final class NodeLocals {
    private NodeLocals() {
    }

    /** currentValueOf(node, local): only an attached node can read a local, and no node is attached here. */
    public static Object read(y1.i_2 node, Object local) {
        throw new IllegalStateException("Cannot read CompositionLocal because the Modifier node is not currently attached.");
    }
}
