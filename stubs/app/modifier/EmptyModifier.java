// Stand-in for androidx.compose.ui.Modifier.Companion under the name app.modifier.EmptyModifier (INSTANCE is z0.n_2.a).
package app.modifier;

public interface EmptyModifier extends Modifier {
    EmptyModifier INSTANCE = z0.n_2.a;
}
