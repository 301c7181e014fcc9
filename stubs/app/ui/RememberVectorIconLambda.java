// Stand-in for the restart lambda of ProgressIcons.rememberVectorIcon (reruns it with the same arguments).
package app.ui;

/** Recomposes the icon with its arguments, the changed flags with bit 0 forced on, and the defaults. */
public final class RememberVectorIconLambda implements w4.e_2 {
    public final l1.f_2 imageVector;
    public final String contentDescription;
    public final z0.q_2 modifier;
    public final long tint;
    public final int changed;
    public final int defaults;

    public RememberVectorIconLambda(l1.f_2 imageVector, String contentDescription, z0.q_2 modifier, long tint,
                                    int changed, int defaults) {
        this.imageVector = imageVector;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        ProgressIcons.rememberVectorIcon(imageVector, contentDescription, modifier, tint, (l0.t_2) composer,
                l0.u_2.A(changed | 1), defaults);
        return l4.m_2.a;
    }
}
