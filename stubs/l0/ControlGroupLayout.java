// Stand-in for androidx.compose.runtime.State (State<Dp>) under the name l0.ControlGroupLayout (every l0.b1_2 and l0.h0_2 is one).
package l0;

public interface ControlGroupLayout extends l0.x2_2 {
}
