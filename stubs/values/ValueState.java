// Stand-in for androidx.compose.runtime.State (State) under the name values.ValueState (every l0.b1_2 and l0.h0_2 is one).
package values;

public interface ValueState extends l0.x2_2 {
}
