// Stand-in for androidx.compose.ui.Modifier.Companion under the name ui.BaseModifier (INSTANCE is z0.n_2.a).
package ui;

public interface BaseModifier extends UiModifier {
    BaseModifier INSTANCE = z0.n_2.a;
}
