// Stand-in for androidx.compose.ui.node.DelegatableNodeKt under the name app.nodeutil.NodeUtils (invalidate layout, placement, drawing; lookup = the modifier local under a key).
package app.nodeutil;

import app.modifier.ModifierNode;

public final class NodeUtils {
    private NodeUtils() {
    }

    public static void invalidateLayout(ModifierNode node) {
        node.layoutInvalidations++;
    }

    public static void invalidatePlacement(ModifierNode node) {
        node.placementInvalidations++;
    }

    public static void invalidateDrawing(ModifierNode node) {
        node.drawInvalidations++;
    }

    public static Object lookup(ModifierNode node, Object key) {
        return node.locals.get(key);
    }
}
