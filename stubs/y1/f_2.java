// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (b = Constructor, e = SetMeasurePolicy, d = SetResolvedCompositionLocals, f = SetCompositeKeyHash, c = SetModifier, g = the apply block); also a node.NodeCompanion.
package y1;

public final class f_2 implements node.NodeCompanion {
    public static final y_2 b = new y_2();
    public static final e_2 e = new e_2();
    public static final e_2 d = new e_2();
    public static final e_2 f = new e_2();
    public static final e_2 c = new e_2();
    public static final d_2 g = new d_2();

    f_2() {
    }
}
