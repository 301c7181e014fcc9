// Stand-in for the ComposeUiNode setter function type under the name app.node.NodeEntry; the object is a y1.e_2.
package app.node;

public interface NodeEntry extends w4.e_2 {
}
