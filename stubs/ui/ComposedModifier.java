// Stand-in for androidx.compose.ui.ComposedModifierKt under the name ui.ComposedModifier (materialize, as z0.a_2.c).
package ui;

public final class ComposedModifier {
    private ComposedModifier() {
    }

    public static Modifier materialize(Object composer, Modifier modifier) {
        return modifier;
    }
}
