// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion under the name y1.ComposeUiNodeKt (the y1.f_2 functions).
package y1;

public final class ComposeUiNodeKt {
    public static final y_2 constructor = f_2.b;
    public static final e_2 setMeasurePolicy = f_2.e;
    public static final e_2 setLocalMap = f_2.d;
    public static final e_2 setKeyHash = f_2.f;
    public static final d_2 onApply = f_2.g;
    public static final e_2 setModifier = f_2.c;

    private ComposeUiNodeKt() {
    }
}
