// Stand-in for the ComposeUiNode constructor function type under the name node.NodeConstructor; the object is a y1.y_2.
package node;

public interface NodeConstructor extends w4.a_2 {
}
