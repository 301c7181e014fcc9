// Stand-in for androidx.compose.ui.window.PopupLayout (c = the posted step that places the popup again).
package z2;

public class w_2 {
    /** How often the popup was placed again. */
    public int positionUpdates;

    /** updatePosition: the popup draws nothing here, so placing it only counts the request. */
    public static void c(w_2 popup) {
        popup.positionUpdates++;
    }
}
