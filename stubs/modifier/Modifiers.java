// Stand-in for androidx.compose.ui.Modifier.Companion under the name modifier.Modifiers (NONE is z0.n_2.a).
package modifier;

public final class Modifiers {
    public static final z0.n_2 NONE = z0.n_2.a;

    private Modifiers() {
    }
}
