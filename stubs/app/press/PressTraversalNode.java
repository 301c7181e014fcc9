// Stand-in for the component library's press-traversal Modifier.Node (found by its traverse key).
package app.press;

/** A node that press handling finds above another node. */
public class PressTraversalNode extends z0.p_2 {
}
