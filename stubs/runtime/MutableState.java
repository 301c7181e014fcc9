// Stand-in for androidx.compose.runtime.MutableState under the name runtime.MutableState (every l0.b1_2 is one).
package runtime;

public interface MutableState {
    Object getValue();
}
