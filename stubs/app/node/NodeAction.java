// Stand-in for the block run on a ComposeUiNode under the name app.node.NodeAction; the object is a y1.d_2.
package app.node;

public interface NodeAction extends w4.c_2 {
}
