// Stand-in for the restart lambda of ProgressIcons.vectorIcon (reruns it with the same arguments).
package app.ui;

/** Recomposes the icon with its arguments and the changed flags with bit 0 forced on. */
public final class NetworkState implements w4.e_2 {
    public final g1.f_2 vector;
    public final String contentDescription;
    public final z0.q_2 modifier;
    public final long tint;
    public final int changed;

    public NetworkState(g1.f_2 vector, String contentDescription, z0.q_2 modifier, long tint, int changed) {
        this.vector = vector;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        ProgressIcons.vectorIcon(vector, contentDescription, modifier, tint, (l0.t_2) composer, l0.u_2.A(changed | 1));
        return l4.m_2.a;
    }
}
