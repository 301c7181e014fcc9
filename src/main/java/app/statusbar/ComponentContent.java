/*
 * Row content for a composable toggle. It asks the host to draw the indicator, passing the enabled
 * state, whether the section is hidden, and the options.
 */
package app.statusbar;

public final class ComponentContent implements w4.f_2 {

    public final AppListViewModel host;

    public final boolean enabled;

    public final PanelSection visibility;

    public final w4.a_2 options;

    public ComponentContent(
            final AppListViewModel host,
            final boolean enabled,
            final PanelSection visibility,
            final w4.a_2 options
    ) {
        this.host = host;
        this.enabled = enabled;
        this.visibility = visibility;
        this.options = options;
    }

    @Override
    public final Object c(Object rowScope, Object composer, Object changed) {
        // Bit 0 of the changed flags, and whether bits 0x11 differ from 16, go to the composer's O
        // check. When O returns false, R is called and nothing is drawn.
        final int flags = ((Number) changed).intValue();
        if (!((l0.t_2) composer).O(flags & 1, (flags & 0x11) != 16)) {
            ((l0.t_2) composer).R();
        } else {
            // Only PanelSection.HIDDEN counts as off; every other section is drawn as visible.
            final boolean visibilityOff = visibility == PanelSection.HIDDEN;
            host.drawToggleIndicator(enabled, visibilityOff, options, (l0.t_2) composer, 0);
        }

        return l4.m_2.a;
    }

}
