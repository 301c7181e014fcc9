// Stand-in for androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat (g = the view, g() = checkForSemanticsChanges, M = a check is pending).
package z1;

public class a0_2 {
    public final u_2 g;
    public boolean M;
    /** Semantics checks run so far. */
    public int checks;

    public a0_2(u_2 view) {
        this.g = view;
    }

    public final void g() {
        this.checks++;
    }
}
