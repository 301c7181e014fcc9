/*
 * Stores the arguments for one of two composable calls and replays them when `g` runs. The
 * constructor used decides `kind` and so what `first`, `second` and `third` hold. `g` always
 * returns `m_2.a`.
 */
package app.statusbar;

import w4.a_2;
import w4.e_2;
import w4.f_2;
import n.d_2;
import n.i_2;
import l0.t_2;
import l0.u_2;
import l4.m_2;
import z0.q_2;

/** Composable content for a setting row or a section. */
public final class TileTaskAction implements e_2 {
    public final int kind;
    public final Object first;
    public final String name;
    public final boolean flag;
    public final Object second, third;
    public final a_2 listener;
    public final int flags;

    public TileTaskAction(AppListViewModel owner, String name, boolean checked, String inactive,
                          String active, a_2 listener, int unused, int flags) {
        // Setting row: `first` is the owner, `second` the inactive text, `third` the active text.
        kind = 0; first = owner; this.name = name; flag = checked; second = inactive;
        third = active; this.listener = listener; this.flags = flags;
    }

    public TileTaskAction(String name, boolean expanded, d_2 scope, q_2 modifier,
                          f_2 content, a_2 listener, int flags) {
        // Section: `first` is the scope, `second` the modifier, `third` the content.
        kind = 1; this.name = name; flag = expanded; first = scope; second = modifier;
        third = content; this.listener = listener; this.flags = flags;
    }

    @Override public final Object g(Object composer, Object flagsValue) {
        switch (kind) {
            // The row passes `u_2.A(1)` and `flags` as separate arguments.
            case 0: ((AppListViewModel) first).drawSettingRow(name, flag, (String) second,
                    (String) third, listener, (t_2) composer, u_2.A(1), flags);
                break;
            // The section passes `u_2.A(flags | 1)` and no separate flags.
            default: i_2.c(name, flag, (d_2) first, (q_2) second,
                    (f_2) third, listener, (t_2) composer, u_2.A(flags | 1)); break;
        }
        return m_2.a;
    }
}
