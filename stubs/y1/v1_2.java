// Stand-in for androidx.compose.ui.node.SemanticsModifierNode (L = applySemantics).
package y1;

public interface v1_2 extends i_2 {
    void L(g2.w_2 receiver);
}
