package app.statusbar;

/**
 * Semantics of one row of a choice list: the row reads as its label, and a row the adapter
 * reports disabled is marked disabled.
 */
public final class ChoiceSemantics implements w4.c_2 {
    public final ItemAdapter adapter;
    public final int position;

    public ChoiceSemantics(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object h(Object receiver) {
        g2.w_2 semantics = (g2.w_2) receiver;
        x4.i_2.e(semantics, "$this$semantics");
        g2.u_2.c(semantics, this.adapter.items[this.position]);
        l4.m_2 unit = l4.m_2.a;
        if (!this.adapter.isEnabled(this.position)) {
            semantics.a(g2.s_2.i, unit);
        }
        return unit;
    }
}
