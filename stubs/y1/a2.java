// Stand-in for androidx.compose.ui.node.TraversableNode (o = traverseKey).
package y1;

public interface a2 extends i_2 {
    Object o();
}
