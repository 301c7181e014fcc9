// Stand-in for androidx.compose.ui.node.ComposeUiNode under the name app.node.UiNode (companion is y1.g_2.c).
package app.node;

public interface UiNode extends y1.g_2 {
    y1.f_2 companion = y1.g_2.c;
}
