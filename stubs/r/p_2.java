// Stand-in for an R8-merged class: the Arrangement objects (kind, spacing in dp), BoxScopeInstance (b, e = align) and WindowInsetsHolder.current (f, from LocalView).
package r;

public class p_2 implements c_2 {
    /** BoxScopeInstance. */
    public static final p_2 b = new p_2(-1, 0.0F);
    /** 0 Start, 1 Top, 2 Center, 3 SpaceBetween, 4 spacedBy; -1 the box scope. */
    public final int kind;
    /** Space between children, in dp. */
    public final float spacing;

    public p_2(int kind, float spacing) {
        this.kind = kind;
        this.spacing = spacing;
    }

    /** BoxScope.align: layout is not rebuilt, so the modifier is returned as it is. */
    public final z0.q_2 e(z0.q_2 modifier, Object alignment) {
        return modifier;
    }

    /** WindowInsetsHolder.current: the insets of the view (LocalView) the composition shows in. */
    public static p1_2 f(l0.t_2 composer) {
        return p1_2.current((android.view.View) composer.j(z1.l0_2.f));
    }
}
