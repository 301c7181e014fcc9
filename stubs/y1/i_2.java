// Stand-in for androidx.compose.ui.node.DelegatableNode (every Modifier.Node is one).
package y1;

public interface i_2 {
}
