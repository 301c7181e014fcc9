// Stand-in for androidx.compose.runtime.RecomposeScopeImpl: what endRestartGroup returns; d takes the update block, d() asks for a recomposition.
package l0;

public final class v1_2 extends RecomposeScope implements runtime.Invalidatable {
    private final t_2 composer;
    /** The block that recomposes this group alone (kept; the composer recomposes from the root). */
    public w4.e_2 d;
    /** The composition pass that last read states in this scope. */
    public int e;
    /** The states this scope read, with the pass that read them. */
    public Object f;
    /** The derived states this scope read. */
    public h.k0 g;

    v1_2(t_2 composer) {
        this.composer = composer;
    }

    /** invalidate */
    public final void d() {
        composer.invalidate();
    }

    @Override
    public final void invalidate() {
        d();
    }
}
