package j0;

/**
 * Reads a state when called; kind 4 gives a text field's icon the state currently holds.
 */
public final class ValueLambda implements w4.Function0 {
    public final l0.x2_2 state;
    public final int kind;

    public ValueLambda(l0.x2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.state.getValue();
    }
}
