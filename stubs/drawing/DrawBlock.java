// Stand-in for an R8-merged draw lambda under the name drawing.DrawBlock (kind 1: onDraw { painter draws on this scope }).
package drawing;

public final class DrawBlock implements w4.c_2 {
    public final int kind;
    public final Object target;

    public DrawBlock(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Runs the held painter (a Function1) on the draw scope. */
    @Override
    public Object h(Object scope) {
        if (this.target instanceof w4.c_2) {
            ((w4.c_2) this.target).h(scope);
        }
        return l4.m_2.a;
    }
}
