/*
 * Re-invokes PresetHost.renderPresets with the stored host and content when the composer restarts
 * the group. Each call passes u_2.A(7) as the flags, whatever flags were given to the constructor.
 */
package app.preset;

import l0.t_2;
import l0.u_2;

import l4.m_2;

/** Restart lambda that calls {@link PresetHost#renderPresets} again on recomposition. */
public final class PresetHostLambda implements w4.e_2 {
    public final int variant;
    public final PresetHost host;
    public final w4.a_2 content;

    public PresetHostLambda(PresetHost host, w4.a_2 content, int changed, int variant) {
        this.variant = variant;
        this.host = host;
        this.content = content;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        int variant = this.variant;
        // The second argument must be an Integer, since it is cast before the switch and a
        // ClassCastException ends the call otherwise.
        t_2 composer = (t_2) composerObj;
        ((Integer) changedObj).getClass();
        // Both variants make the same call; variant only records which of the two registration
        // points in renderPresets created this lambda.
        switch (variant) {
            case 0: {
                int flags = u_2.A(7);
                host.renderPresets(content, composer, flags);
                break;
            }
            default: {
                int flags = u_2.A(7);
                host.renderPresets(content, composer, flags);
                break;
            }
        }
        return m_2.a;
    }
}
