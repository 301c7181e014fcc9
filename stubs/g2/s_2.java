// Stand-in for androidx.compose.ui.semantics.SemanticsProperties (the keys: i = Disabled, z = Text, and the ones the setters in g2.u_2 use).
package g2;

public final class s_2 {
    public static final v_2 i = new v_2("Disabled");
    public static final v_2 z = new v_2("Text");
    public static final v_2 contentDescription = new v_2("ContentDescription");
    public static final v_2 role = new v_2("Role");
    public static final v_2 selected = new v_2("Selected");
    public static final v_2 isTraversalGroup = new v_2("IsTraversalGroup");

    private s_2() {
    }
}
