// Stand-in for androidx.compose.runtime.MutableState under the name state.MutableValue (every l0.b1_2 is one).
package state;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
