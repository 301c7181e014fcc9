// Stand-in for androidx.compose.runtime.MutableState: a value holder read with getValue() and written with setValue().
package l0;

public interface b1_2 extends x2_2, k.d0_2, ControlGroupLayout, snapshots.SnapshotState, runtime.StateValue, values.ValueState,
        androidx.compose.runtime.MutableState<Object>, MutableState, SnapshotState,
        composition.MutableState, runtime.MutableValue, runtime.MutableState, state.MutableValue, app.state.MutableValue {
    @Override
    Object getValue();

    @Override
    void setValue(Object value);
}
