/*
 * Wraps a call to AppListViewModel.drawToggleIndicator as a two-argument function. g passes the
 * captured flags, the callback and its first argument, cast to l0.t_2, and ignores the second
 * argument.
 */
package app.statusbar;

public final class ControlStateCallback implements w4.e_2 {
    public final AppListViewModel host;
    public final boolean expanded;
    public final boolean animated;
    public final w4.a_2 callback;
    public final int position;

    public ControlStateCallback(AppListViewModel desktopConfigEditor, boolean z, boolean z2, w4.a_2 function0, int i) {
        this.host = desktopConfigEditor;
        this.expanded = z;
        this.animated = z2;
        this.callback = function0;
        this.position = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // position is passed with its lowest bit set through l0.u_2.A, so 4 becomes 5. The call
        // returns l4.m_2.a whatever the drawing does.
        this.host.drawToggleIndicator(this.expanded, this.animated, this.callback, (l0.t_2) obj, l0.u_2.A(this.position | 1));
        return l4.m_2.a;
    }
}
