// Stand-in for androidx.compose.ui.ComposedModifierKt under the name app.modifier.ModifierMaterializer (materialize, as z0.a_2.c).
package app.modifier;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Object composer, Modifier modifier) {
        return modifier;
    }
}
