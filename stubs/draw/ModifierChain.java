// Stand-in for androidx.compose.ui.CombinedModifier under the name draw.ModifierChain (combine(outer, inner) = outer.then(inner)).
package draw;

public final class ModifierChain {
    @SuppressWarnings("unchecked")
    public static <T> T combine(Object outer, Object inner) {
        return (T) ((z0.q_2) outer).c((z0.q_2) inner);
    }
}
