// Stand-in for androidx.compose.ui.ComposedModifierKt under the name ui.ModifierMaterializer (materialize, as z0.a_2.c).
package ui;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static UiModifier materialize(Object composer, UiModifier modifier) {
        return modifier;
    }
}
