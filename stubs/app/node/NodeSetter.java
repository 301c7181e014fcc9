// Stand-in for the ComposeUiNode setter function type under the name app.node.NodeSetter; the object is a y1.e_2.
package app.node;

public interface NodeSetter extends w4.e_2 {
}
