// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion under the name app.node.NodeUpdates (the y1.f_2 functions).
package app.node;

import y1.d_2;
import y1.e_2;
import y1.f_2;
import y1.y_2;

public final class NodeUpdates {
    public static final y_2 constructor = f_2.b;
    public static final e_2 setMeasurePolicy = f_2.e;
    public static final e_2 setLocals = f_2.d;
    public static final e_2 setKeyHash = f_2.f;
    public static final d_2 applyNode = f_2.g;
    public static final e_2 setModifier = f_2.c;

    private NodeUpdates() {
    }
}
