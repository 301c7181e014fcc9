// Stand-in for a component-library composable lambda (R8-merged, kind as first argument): runs the captured content.
package p5;

/** Runs the captured content composable with the composer it is called with. */
public final class m0_2 implements w4.e_2 {
    public final int kind;
    public final Object content;

    public m0_2(int kind, Object content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object g(Object composer, Object changed) {
        ((w4.e_2) content).g(composer, 0);
        return l4.m_2.a;
    }
}
