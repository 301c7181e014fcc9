// Stand-in for androidx.compose.ui.state.ToggleableState as one version names it; i2.a_2 implements it.
package state;

/** A checkbox state. */
public interface ToggleState {
}
