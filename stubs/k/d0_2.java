// Stand-in for androidx.compose.runtime.State (an animation State<Float>) under the name k.d0_2 (every l0.b1_2 and l0.h0_2 is one).
package k;

public interface d0_2 extends l0.x2_2 {
}
