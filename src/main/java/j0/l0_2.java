package j0;

/**
 * Reads a float state; kinds 2 (a slider's animated fraction) and 3 (its thumb scale) both return
 * the state's current value.
 */
public final class l0_2 implements w4.a_2 {
    public final l0.x2_2 state;
    public final int kind;

    public l0_2(l0.x2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        return Float.valueOf(((Number) this.state.getValue()).floatValue());
    }
}
