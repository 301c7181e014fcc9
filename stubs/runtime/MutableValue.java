// Stand-in for androidx.compose.runtime.MutableState under the name runtime.MutableValue (every l0.b1_2 is one).
package runtime;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
