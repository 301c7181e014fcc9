// Stand-in for androidx.compose.ui.Modifier.Companion under the name ui.ModifierCompanion (INSTANCE is z0.n_2.a).
package ui;

public interface ModifierCompanion extends Modifier {
    ModifierCompanion INSTANCE = z0.n_2.a;
}
