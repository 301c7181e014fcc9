// Stand-in for androidx.compose.runtime.DerivedSnapshotState (derivedStateOf): its value is the calculation's result, worked out at each read.
package l0;

public class h0_2 implements x2_2, k.d0_2, ControlGroupLayout, snapshots.SnapshotState, runtime.StateValue, values.ValueState {
    private final w4.a_2 calculation;

    public h0_2(w4.a_2 calculation) {
        this.calculation = calculation;
    }

    @Override
    public final Object getValue() {
        return calculation.a();
    }
}
