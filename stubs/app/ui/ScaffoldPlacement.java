// Stand-in for the component library scaffold's placement lambda (places the measured slots).
package app.ui;

/** Places the scaffold's slots; layout does not run here, so placing does nothing. */
public final class ScaffoldPlacement implements w4.c_2 {
    public final Object[] arguments;

    public ScaffoldPlacement(Object mainContent, Object topBar, Object snackbar, Object layoutWidth, Object padding,
                             Object scope, Object layoutHeight, Object snackbarHeight, Object bottomBar,
                             Object floatingToolbarEmpty, Object floatingToolbar, Object contentPadding, Object start,
                             Object end, Object top, Object bottom, Object fabPlacement, Object popup, Object fab,
                             Object fabBottomPadding) {
        this.arguments = new Object[]{mainContent, topBar, snackbar, layoutWidth, padding, scope, layoutHeight,
                snackbarHeight, bottomBar, floatingToolbarEmpty, floatingToolbar, contentPadding, start, end, top,
                bottom, fabPlacement, popup, fab, fabBottomPadding};
    }

    @Override
    public Object h(Object placementScope) {
        return l4.m_2.a;
    }
}
