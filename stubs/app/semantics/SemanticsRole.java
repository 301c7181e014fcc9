// Stand-in for androidx.compose.ui.semantics.Role under the name app.semantics.SemanticsRole (a = the role number, 4 = Tab).
package app.semantics;

public final class SemanticsRole {
    public final int a;

    public SemanticsRole(int value) {
        this.a = value;
    }
}
