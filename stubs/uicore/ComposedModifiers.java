// Stand-in for androidx.compose.ui.ComposedModifierKt under the name uicore.ComposedModifiers (materialize, as z0.a_2.c).
package uicore;

public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    public static Modifier2 materialize(Object composer, Modifier2 modifier) {
        return modifier;
    }
}
