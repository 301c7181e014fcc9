// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyKey (a = the name).
package g2;

public final class v_2 {
    public final String a;

    public v_2(String name) {
        this.a = name;
    }
}
