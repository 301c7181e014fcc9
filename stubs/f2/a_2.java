// Stand-in for ScrollingLogic.scroll's block: runs the step in a scroll scope of the logic.
package f2;

public final class a_2 implements w4.e_2 {
    public final o.l2_2 logic;
    public final w4.e_2 step;
    public final int kind;

    public a_2(o.l2_2 logic, w4.e_2 step, p4.c_2 completion, int kind) {
        this.logic = logic;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public Object g(Object receiver, Object continuation) {
        return step.g(new o.j2_2(logic), continuation);
    }
}
