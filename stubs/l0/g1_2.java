// Stand-in for androidx.compose.runtime.MutableFloatState (ParcelableSnapshotMutableFloatState): holds one float; g() reads it, h(f) writes it.
package l0;

/**
 * A plain volatile field: reads go untracked and writes trigger no recomposition here, unlike
 * Compose's snapshot state.
 */
public class g1_2 implements b1_2, DragState, androidx.compose.runtime.MutableFloatState {
    private volatile float value;

    public g1_2(float value) {
        this.value = value;
    }

    public final float g() {
        return value;
    }

    public final void h(float newValue) {
        value = newValue;
    }

    @Override
    public final Object getValue() {
        return g();
    }

    @Override
    public final void setValue(Object newValue) {
        h((Float) newValue);
    }

    @Override
    public final float getFloatValue() {
        return g();
    }

    @Override
    public final void setFloatValue(float newValue) {
        h(newValue);
    }

    @Override
    public final float getOffset() {
        return g();
    }

    @Override
    public final void setOffset(float newValue) {
        h(newValue);
    }

    @Override
    public final float get() {
        return g();
    }

    @Override
    public final void set(float newValue) {
        h(newValue);
    }

    @Override
    public String toString() {
        return "MutableFloatState(value=" + value + ")";
    }
}
