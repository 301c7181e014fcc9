// Stand-in for androidx.compose.ui.CombinedModifier (outer then inner); an instance of every Modifier name.
package z0;

public final class CombinedModifier implements q_2, Modifier2, ui.UiModifier, ui.Modifier, uicore.Modifier2,
        app.modifier.Modifier {
    public final q_2 outer;
    public final q_2 inner;

    public CombinedModifier(q_2 outer, q_2 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CombinedModifier && outer.equals(((CombinedModifier) other).outer)
                && inner.equals(((CombinedModifier) other).inner);
    }

    @Override
    public int hashCode() {
        return outer.hashCode() + 31 * inner.hashCode();
    }

    /**
     * Nested combinations print nested here, as [a, [b, c]], while Compose flattens them to [a, b,
     * c].
     */
    @Override
    public String toString() {
        return "[" + outer + ", " + inner + "]";
    }
}
