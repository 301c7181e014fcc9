// Stand-in for androidx.compose.runtime.MutableState under the name app.state.MutableValue (every l0.b1_2 is one).
package app.state;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
