// Stand-in for the restart lambda of ScaffoldComponents.Scaffold (reruns it with the same arguments).
package app.ui;

import r.MeasuredInsets;

import t0.ComposableLambda;

import w4.Function2;

import z0.Modifier2;

/** Recomposes the scaffold with its arguments and the changed flags with bit 0 forced on. */
public final class ScaffoldRestart implements w4.e_2 {
    public final Modifier2 modifier;
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final Function2 floatingActionButton;
    public final int fabPosition;
    public final Function2 floatingToolbar;
    public final int floatingToolbarPosition;
    public final Function2 snackbarHost;
    public final Function2 popupHost;
    public final long containerColor;
    public final MeasuredInsets contentWindowInsets;
    public final ComposableLambda content;
    public final int changed;

    public ScaffoldRestart(Modifier2 modifier, Function2 topBar, Function2 bottomBar, Function2 floatingActionButton,
                           int fabPosition, Function2 floatingToolbar, int floatingToolbarPosition,
                           Function2 snackbarHost, Function2 popupHost, long containerColor,
                           MeasuredInsets contentWindowInsets, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.floatingActionButton = floatingActionButton;
        this.fabPosition = fabPosition;
        this.floatingToolbar = floatingToolbar;
        this.floatingToolbarPosition = floatingToolbarPosition;
        this.snackbarHost = snackbarHost;
        this.popupHost = popupHost;
        this.containerColor = containerColor;
        this.contentWindowInsets = contentWindowInsets;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        ScaffoldComponents.Scaffold(modifier, topBar, bottomBar, floatingActionButton, fabPosition, floatingToolbar,
                floatingToolbarPosition, snackbarHost, popupHost, containerColor, contentWindowInsets, content,
                (l0.Composer) composer, l0.u_2.A(changed | 1));
        return l4.m_2.a;
    }
}
