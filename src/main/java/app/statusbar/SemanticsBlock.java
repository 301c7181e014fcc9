/*
 * Compose semantics block: applied to the scope, it passes AppListViewModel.formatColor(stringId),
 * the enabled flag and the value 3 to three g2.u_2 setters.
 */
package app.statusbar;

public final class SemanticsBlock implements w4.c_2 {
    public final int stringId;
    public final boolean enabled;

    public SemanticsBlock(AppListViewModel editor, int stringId, boolean enabled) {
        this.stringId = stringId;
        this.enabled = enabled;
    }

    @Override
    public final Object h(Object scope) {
        g2.w_2 it = (g2.w_2) scope;
        x4.i_2.e(it, "$this$semantics");
        g2.u_2.c(it, AppListViewModel.formatColor(stringId));
        g2.u_2.e(it, enabled);
        g2.u_2.d(it, 3);
        return l4.m_2.a;
    }
}
