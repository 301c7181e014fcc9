// Stand-in for androidx.compose.ui.Modifier.Companion under the name z0.ModifierCompanion (INSTANCE is z0.n_2.a).
package z0;

public interface ModifierCompanion extends Modifier2 {
    ModifierCompanion INSTANCE = n_2.a;
}
