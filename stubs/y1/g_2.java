// Stand-in for androidx.compose.ui.node.ComposeUiNode (c = its Companion).
package y1;

public interface g_2 {
    f_2 c = new f_2();
}
