// Stand-in for an R8-merged semantics lambda under the name blocks.SemanticsLambda (kind 19: a surface's block, isTraversalGroup = true).
package blocks;

public final class SemanticsLambda implements functions.Function1 {
    public final int kind;

    public SemanticsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((g2.w_2) receiver).a(g2.s_2.isTraversalGroup, Boolean.TRUE);
        return l4.m_2.a;
    }
}
