// Stand-in for androidx.compose.ui.state.ToggleableState.
package i2;

/** The state of a checkbox. */
public enum a_2 implements state.ToggleState {
    On,
    Off,
    Indeterminate
}
