// Stand-in for the restart lambda of ScaffoldComponents.ScaffoldWithSlots (reruns it with the same arguments).
package app.ui;

import r.MeasuredInsets;

import t0.ComposableLambda;

import w4.Function2;

/** Recomposes the slot scaffold with its arguments and the changed flags with bit 0 forced on. */
public final class ScaffoldWithSlotsRestart implements w4.e_2 {
    public final Function2 topBar;
    public final Function2 snackbarHost;
    public final Function2 bottomBar;
    public final Function2 floatingActionButton;
    public final int fabPosition;
    public final Function2 floatingToolbar;
    public final int floatingToolbarPosition;
    public final Function2 popupHost;
    public final MeasuredInsets contentWindowInsets;
    public final ComposableLambda content;
    public final int changed;

    public ScaffoldWithSlotsRestart(Function2 topBar, Function2 snackbarHost, Function2 bottomBar,
                                    Function2 floatingActionButton, int fabPosition, Function2 floatingToolbar,
                                    int floatingToolbarPosition, Function2 popupHost,
                                    MeasuredInsets contentWindowInsets, ComposableLambda content, int changed) {
        this.topBar = topBar;
        this.snackbarHost = snackbarHost;
        this.bottomBar = bottomBar;
        this.floatingActionButton = floatingActionButton;
        this.fabPosition = fabPosition;
        this.floatingToolbar = floatingToolbar;
        this.floatingToolbarPosition = floatingToolbarPosition;
        this.popupHost = popupHost;
        this.contentWindowInsets = contentWindowInsets;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        ScaffoldComponents.ScaffoldWithSlots(topBar, snackbarHost, bottomBar, floatingActionButton, fabPosition,
                floatingToolbar, floatingToolbarPosition, popupHost, contentWindowInsets, content,
                (l0.Composer) composer, l0.u_2.A(changed | 1));
        return l4.m_2.a;
    }
}
