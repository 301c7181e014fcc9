// Stand-in for androidx.compose.runtime.State (State) under the name runtime.StateValue (every l0.b1_2 and l0.h0_2 is one).
package runtime;

public interface StateValue extends l0.x2_2 {
}
