package app.textactions;

/**
 * Layout callbacks over a state; kind 2 keeps the latest layout coordinates of the preset host's
 * content in the state, for the presets drawn over it.
 */
public final class n_2 implements w4.c_2 {
    public final l0.b1_2 state;
    public final int kind;

    public n_2(l0.b1_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object h(Object coordinates) {
        this.state.setValue(coordinates);
        return l4.m_2.a;
    }
}
