// Stand-in for the restart lambda of ProgressIcons.painterIcon (reruns it with the same arguments).
package app.ui;

/** Recomposes the icon with its arguments and the changed flags with bit 0 forced on. */
public final class TileModel implements w4.e_2 {
    public final k1.b_2 painter;
    public final String contentDescription;
    public final z0.q_2 modifier;
    public final long tint;
    public final int changed;

    public TileModel(k1.b_2 painter, String contentDescription, z0.q_2 modifier, long tint, int changed) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        ProgressIcons.painterIcon(painter, contentDescription, modifier, tint, (l0.t_2) composer, l0.u_2.A(changed | 1));
        return l4.m_2.a;
    }
}
