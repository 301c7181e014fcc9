// Stand-in for androidx.compose.ui.semantics.AppendedSemanticsElement (a modifier element holding its block, an instance of every Modifier name; accepted, nothing collected).
package g2;

public class b_2 implements z0.q_2, z0.Modifier2, ui.UiModifier, ui.Modifier, uicore.Modifier2, app.modifier.Modifier {
    public final w4.c_2 a;
    public final boolean b;

    public b_2(w4.c_2 properties, boolean mergeDescendants) {
        this.a = properties;
        this.b = mergeDescendants;
    }
}
