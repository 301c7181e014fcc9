// Stand-in for androidx.compose.foundation.text.contextmenu.TextContextMenuSession under the name app.textmenu.SessionHandle; a b0.g_2.
package app.textmenu;

public interface SessionHandle extends b0.g_2 {
}
