// Stand-in for androidx.compose.ui.window.DialogWindowProvider.
package z2;

/** A view that belongs to a dialog window. */
public interface v_2 {
}
