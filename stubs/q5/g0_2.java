// Stand-in for a component-library click lambda (R8-merged, kind as last argument): toggles a checked value through a callback state.
package q5;

/** On click: calls the callback held in state with the opposite of checked. */
public final class g0_2 implements w4.a_2 {
    public final boolean checked;
    public final l0.b1_2 state;
    public final int kind;

    public g0_2(boolean checked, l0.b1_2 state, int kind) {
        this.checked = checked;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object a() {
        ((w4.c_2) state.getValue()).h(!checked);
        return l4.m_2.a;
    }
}
