// Stand-in for androidx.compose.runtime.MutableState under the name l0.MutableState (every l0.b1_2 is one).
package l0;

public interface MutableState {
    Object getValue();

    void setValue(Object value);
}
