// Stand-in for androidx.compose.ui.ComposedModifierKt under the name z0.ModifierKt (materialize, as z0.a_2.c).
package z0;

public final class ModifierKt {
    private ModifierKt() {
    }

    public static Modifier2 materialize(Object composer, Modifier2 modifier) {
        return modifier;
    }
}
