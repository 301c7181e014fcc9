// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion under the name node.NodeSetters (the y1.f_2 functions under several spellings).
package node;

import y1.d_2;
import y1.e_2;
import y1.f_2;
import y1.y_2;

public final class NodeSetters {
    public static final y_2 CONSTRUCTOR = f_2.b;
    public static final y_2 factory = f_2.b;
    public static final e_2 SET_MEASURE_POLICY = f_2.e;
    public static final e_2 SET_MEASURE = f_2.e;
    public static final e_2 SET_MEASURE_RULE = f_2.e;
    public static final e_2 setMeasurePolicy = f_2.e;
    public static final e_2 SET_COMPOSITION_LOCALS = f_2.d;
    public static final e_2 SET_SCOPE = f_2.d;
    public static final e_2 SET_LOCAL_MAP = f_2.d;
    public static final e_2 setLocalMap = f_2.d;
    public static final e_2 SET_COMPOSITE_KEY_HASH = f_2.f;
    public static final e_2 SET_KEY_HASH = f_2.f;
    public static final e_2 SET_HASH = f_2.f;
    public static final e_2 setCompositeKeyHash = f_2.f;
    public static final d_2 APPLY_ON_NODE = f_2.g;
    public static final d_2 INIT = f_2.g;
    public static final d_2 SET_HOOK = f_2.g;
    public static final d_2 nodeUpdate = f_2.g;
    public static final e_2 SET_MODIFIER = f_2.c;
    public static final e_2 setModifier = f_2.c;

    private NodeSetters() {
    }
}
