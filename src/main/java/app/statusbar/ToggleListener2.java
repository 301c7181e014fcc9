/*
 * Callback interface taking a single boolean that reports the enabled state.
 */
package app.statusbar;

public interface ToggleListener2 {

	void onToggled(boolean enabled);

}
