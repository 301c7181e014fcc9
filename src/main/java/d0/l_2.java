package d0;

/**
 * A no-argument callback over a state. Kind 2 returns the state's current value; kind 4 calls
 * the callback the state currently holds (so the newest one is used).
 */
public final class l_2 implements w4.a_2 {
    public final l0.x2_2 state;
    public final int kind;

    public l_2(l0.x2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 2:
                return this.state.getValue();
            default: {
                w4.a_2 callback = (w4.a_2) this.state.getValue();
                if (callback != null) {
                    callback.a();
                }
                return l4.m_2.a;
            }
        }
    }
}
