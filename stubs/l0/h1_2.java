// Stand-in for androidx.compose.runtime.MutableIntState (ParcelableSnapshotMutableIntState): holds one int; g() reads it, h(i) writes it.
package l0;

/**
 * Plain volatile int: writes here trigger no recomposition, unlike Compose's snapshot state.
 */
public class h1_2 implements b1_2, runtime.IndexHolder {
    private volatile int value;

    public h1_2(int value) {
        this.value = value;
    }

    public final int g() {
        return value;
    }

    public final void h(int newValue) {
        value = newValue;
    }

    @Override
    public final Object getValue() {
        return g();
    }

    @Override
    public final void setValue(Object newValue) {
        h((Integer) newValue);
    }

    @Override
    public final int getIntValue() {
        return g();
    }

    @Override
    public final void setIntValue(int newValue) {
        h(newValue);
    }

    @Override
    public String toString() {
        return "MutableIntState(value=" + value + ")";
    }
}
