// Stand-in for androidx.compose.ui.Modifier.Companion (the empty modifier, a); also an instance of every other Modifier and Modifier.Companion name.
package z0;

public final class n_2 implements q_2, Modifier2, ModifierCompanion, ui.UiModifier, ui.Modifier, ui.ModifierCompanion,
        ui.BaseModifier, uicore.Modifier2, app.modifier.Modifier, app.modifier.EmptyModifier {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    /** The empty modifier followed by other is other. */
    @Override
    public q_2 c(q_2 other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
