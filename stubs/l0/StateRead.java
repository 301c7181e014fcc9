// Stand-in for an R8-merged lambda class of androidx.compose.runtime: kind 1 = { state.value }, other kinds = { captured }.
package l0;

public class StateRead implements w4.Function0 {
    public final int kind;
    public final Object captured;

    public StateRead(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        return kind == 1 ? ((x2_2) captured).getValue() : captured;
    }
}
