// Stand-in for androidx.compose.runtime.MutableState under the name composition.MutableState (every l0.b1_2 is one).
package composition;

public interface MutableState {
    Object getValue();

    void setValue(Object value);
}
