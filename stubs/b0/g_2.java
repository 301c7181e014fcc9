// Stand-in for androidx.compose.foundation.text.contextmenu.TextContextMenuSession (close).
package b0;

public interface g_2 {
    void close();
}
