/*
 * Compose lambda whose body depends on kind: kind 0 draws an AppListViewModel's empty-search
 * content, kind 1 draws the item at index from interval-based content, and other kinds call
 * y.c_2.b with a captured modifier. Both constructors store index and the captured object for use
 * on every call.
 */
package app.statusbar;

public final class ToggleComposable implements w4.e_2 {
    public final int kind;
    public final int index;
    public final Object captured;

    @Override
    public final Object g(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                l0.t_2 composer = (l0.t_2) arg1;
                ((Integer) arg2).intValue();
                ((AppListViewModel) captured).drawEmptySearch(composer, l0.u_2.A(index | 1));
                break;
            }
            case 1: {
                t.h_2 holder = (t.h_2) captured;
                l0.t_2 composer = (l0.t_2) arg1;
                int bitmask = (Integer) arg2;
                // When the bits say this content may be skipped, R() is called and nothing is
                // drawn.
                if (composer.O(bitmask & 1, (bitmask & 3) != 2)) {
                    // The global index is mapped to its interval and rebased to that interval's
                    // start; e.g. index 7 in an interval starting at 5 becomes local index 2.
                    u.i_2 resolved = holder.b.a.g(index);
                    int localIndex = index - resolved.a;
                    ((t0.f_2) resolved.c.c).m(holder.c, localIndex, composer, 0);
                } else {
                    composer.R();
                }
                return l4.m_2.a;
            }
            default: {
                z0.q_2 modifier = (z0.q_2) captured;
                l0.t_2 composer = (l0.t_2) arg1;
                ((Integer) arg2).intValue();
                y.c_2.b(modifier, composer, l0.u_2.A(1), index);
                break;
            }
        }
        return l4.m_2.a;
    }

    public ToggleComposable(int index, int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
        this.index = index;
    }

    /**
     * Always builds kind 2; flags becomes index, which is passed as the last argument of y.c_2.b.
     */
    public ToggleComposable(z0.q_2 trigger, int bitmask, int flags) {
        this.kind = 2;
        this.captured = trigger;
        this.index = flags;
    }
}
