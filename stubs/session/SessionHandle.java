// Stand-in for androidx.compose.foundation.text.contextmenu.TextContextMenuSession under the name session.SessionHandle; a b0.g_2.
package session;

public interface SessionHandle extends b0.g_2 {
}
