/*
 * When g is called, this draws one AppListViewModel section for the bound slot, and kind chooses
 * which draw method runs. The slotIndex argument is not stored. Every path returns l4.m_2.a.
 */
package app.statusbar;

/**
 * Composable lambda that draws one of the host's sections for the bound
 * panel section.
 *
 * <p>Mode 0 = drawThresholdSection, 1 = drawColorSection, any other mode =
 * drawListScreen.
 */
public final class SlotActionHandler implements w4.e_2 {
    public final AppListViewModel host;
    public final PanelSection slot;
    public final int kind;

    public SlotActionHandler(AppListViewModel host, PanelSection slot, int slotIndex, int kind) {
        this.host = host;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composer, Object unused) {
        l0.t_2 slotComposer = (l0.t_2) composer;
        ((Integer) unused).intValue();

        switch (this.kind) {
            case 0: {
                // Every branch passes l0.u_2.A(1) as the changed argument of its draw call.
                int changed = l0.u_2.A(1);
                this.host.drawThresholdSection(this.slot, slotComposer, changed);
                break;
            }
            case 1: {
                int changed = l0.u_2.A(1);
                this.host.drawColorSection(this.slot, slotComposer, changed);
                break;
            }
            default: {
                int changed = l0.u_2.A(1);
                this.host.drawListScreen(this.slot, slotComposer, changed);
            }
        }

        return l4.m_2.a;
    }
}
