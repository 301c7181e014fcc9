// Stand-in for androidx.compose.ui.node.DelegatableNode under the name node.NodeHandle; a y1.i_2.
package node;

public interface NodeHandle extends y1.i_2 {
}
