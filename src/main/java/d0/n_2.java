package d0;

/**
 * Tap callback over a state; kind 5 calls the click action the state holds now (if any); the tap
 * position is not used.
 */
public final class n_2 implements w4.c_2 {
    public final l0.x2_2 state;
    public final int kind;

    public n_2(l0.x2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object h(Object offset) {
        w4.a_2 onClick = (w4.a_2) this.state.getValue();
        if (onClick != null) {
            onClick.a();
        }
        return l4.m_2.a;
    }
}
