/*
 * Semantics block for one menu item. It asks source whether the item at index is enabled and, only
 * when it is not, makes one extra call on the receiver. It always returns the shared unit value.
 */
package app.hook;

public final class SemanticsEnabled implements w4.c_2 {
    public final MenuAdapter source;
    public final int index;

    public SemanticsEnabled(MenuAdapter menuAdapter, int i) {
        this.source = menuAdapter;
        this.index = i;
    }

    @Override
    public final Object h(Object obj) {
        g2.w_2 receiver = (g2.w_2) obj;
        x4.i_2.e(receiver, "$this$semantics");
        boolean enabled = this.source.isEnabled(this.index);
        l4.n_2 unit = l4.n_2.a;
        if (!enabled) {
            b5.c_2[] properties = g2.u_2.a;
            receiver.a(g2.s_2.i, unit);
        }
        return unit;
    }
}
