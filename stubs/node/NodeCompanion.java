// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion under the name node.NodeCompanion (INSTANCE is y1.g_2.c).
package node;

public interface NodeCompanion {
    NodeCompanion INSTANCE = y1.g_2.c;
}
