/*
 * Semantics callback for one list item. It asks listData whether the item at index is enabled and,
 * only when it is not, calls semantics.a with g2.s_2.i and the unit value. It returns that unit
 * value either way.
 */
package app.statusbar;

public final class SemanticsEnabledApplier implements w4.c_2 {
    public final ItemAdapter listData;
    public final int index;

    public SemanticsEnabledApplier(ItemAdapter selectionListData, int i) {
        this.index = i;
        this.listData = selectionListData;
    }

    @Override
    public final Object h(Object obj) {
        g2.w_2 semantics = (g2.w_2) obj;
        x4.i_2.e(semantics, "$this$semantics");
        boolean enabled = this.listData.isEnabled(this.index);
        l4.m_2 unit = l4.m_2.a;
        // Items that are not enabled are marked as disabled for semantics.
        if (!enabled) {
            b5.c_2[] properties = g2.u_2.a;
            semantics.a(g2.s_2.i, unit);
        }
        return unit;
    }
}
