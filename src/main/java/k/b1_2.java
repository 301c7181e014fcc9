package k;

import app.animation.SheetComponentsKt;

/**
 * Restart of a composable with two captured arguments; kind 3 calls the sheet's TwoButtonRow
 * again with its start and end actions.
 */
public final class b1_2 implements w4.e_2 {
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;

    public b1_2(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        SheetComponentsKt.TwoButtonRow((w4.e_2) this.first, (w4.e_2) this.second, (l0.t_2) composerObj,
                l0.u_2.A(this.changed | 1));
        return l4.m_2.a;
    }
}
