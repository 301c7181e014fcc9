// Stand-in for androidx.compose.ui.node.ComposeUiNode under the name app.ui.UiNode; the object is a y1.f0_2.
package app.ui;

public interface UiNode extends y1.g_2 {
}
