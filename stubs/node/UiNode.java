// Stand-in for androidx.compose.ui.node.ComposeUiNode under the name node.UiNode (COMPANION is y1.g_2.c).
package node;

public interface UiNode extends y1.g_2 {
    y1.f_2 COMPANION = y1.g_2.c;
}
