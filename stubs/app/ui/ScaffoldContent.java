// Stand-in for the scaffold surface's content lambda: provides the scaffold locals, then lays out the slots.
package app.ui;

import java.util.List;

import r.MeasuredInsets;

import t0.ComposableLambda;

import w4.Function2;

/**
 * Provides the two state lists and the two resolved lists as the scaffold locals, then runs
 * ScaffoldComponents.ScaffoldWithSlots with the slots, the consumed insets and the content.
 */
public final class ScaffoldContent implements w4.e_2 {
    public final List firstList;
    public final List secondList;
    public final List primaryList;
    public final List secondaryList;
    public final Function2 topBar;
    public final Function2 snackbarHost;
    public final Function2 bottomBar;
    public final Function2 floatingActionButton;
    public final int fabPosition;
    public final Function2 floatingToolbar;
    public final int floatingToolbarPosition;
    public final Function2 popupHost;
    public final MeasuredInsets insets;
    public final ComposableLambda content;

    public ScaffoldContent(List firstList, List secondList, List primaryList, List secondaryList, Function2 topBar,
                           Function2 snackbarHost, Function2 bottomBar, Function2 floatingActionButton,
                           int fabPosition, Function2 floatingToolbar, int floatingToolbarPosition,
                           Function2 popupHost, MeasuredInsets insets, ComposableLambda content) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.topBar = topBar;
        this.snackbarHost = snackbarHost;
        this.bottomBar = bottomBar;
        this.floatingActionButton = floatingActionButton;
        this.fabPosition = fabPosition;
        this.floatingToolbar = floatingToolbar;
        this.floatingToolbarPosition = floatingToolbarPosition;
        this.popupHost = popupHost;
        this.insets = insets;
        this.content = content;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        runtime.ProvidedValue[] values = {
                locals.Locals.primaryState.a(firstList), locals.Locals.secondaryState.a(secondList),
                locals.Locals.primaryList.a(primaryList), locals.Locals.secondaryList.a(secondaryList)};
        w4.e_2 slots = (c, flags) -> {
            ScaffoldComponents.ScaffoldWithSlots(topBar, snackbarHost, bottomBar, floatingActionButton, fabPosition,
                    floatingToolbar, floatingToolbarPosition, popupHost, insets, content, (l0.Composer) c, 0);
            return l4.m_2.a;
        };
        l0.u_2.b(values, slots, (l0.t_2) composer, 56);
        return l4.m_2.a;
    }
}
