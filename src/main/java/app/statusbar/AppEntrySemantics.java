package app.statusbar;

/**
 * Semantics of an app row: selected follows the toggle, and the role is a checkbox on the hidden
 * apps screen (several apps can be picked) and a radio button on the target screens.
 */
public final class AppEntrySemantics implements w4.c_2 {
    public final boolean toggled;
    public final PanelSection mode;

    public AppEntrySemantics(boolean toggled, PanelSection mode) {
        this.toggled = toggled;
        this.mode = mode;
    }

    @Override
    public final Object h(Object scope) {
        g2.w_2 it = (g2.w_2) scope;
        x4.i_2.e(it, "$this$semantics");
        g2.u_2.e(it, toggled);
        // 1 is Role.Checkbox and 3 is Role.RadioButton.
        g2.u_2.d(it, mode == PanelSection.HIDDEN ? 1 : 3);
        return l4.m_2.a;
    }
}
