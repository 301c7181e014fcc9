// Stand-in for androidx.compose.ui.node.ComposeUiNode under the name y1.ComposeUiNode (Companion is y1.g_2.c).
package y1;

public interface ComposeUiNode extends g_2 {
    f_2 Companion = g_2.c;
}
