// Stand-in for the bounds-in-window helper of modifier nodes under the name app.nodes.NodeBounds (compute = a copy of the node's bounds).
package app.nodes;

import android.graphics.Rect;

public final class NodeBounds {
    private NodeBounds() {
    }

    public static Object compute(app.modifier.ModifierNode node) {
        return node instanceof BoundedNode ? new Rect(((BoundedNode) node).bounds) : new Rect();
    }
}
