// Stand-in for an R8-merged lambda class: new a0_2(changed) recomposes PressableKt.observeParentView; new a0_2(23, marker) is the spacedBy alignment (centre: half the remaining space).
package j2;

public final class a0_2 implements w4.e_2 {
    /** 0 = the restart block, 23 = the alignment. */
    public final int a;
    /** The changed flags of the restart block. */
    public final int b;

    public a0_2(int changed) {
        this.a = 0;
        this.b = changed;
    }

    public a0_2(int kind, byte marker) {
        this.a = kind;
        this.b = 0;
    }

    @Override
    public Object g(Object first, Object second) {
        if (this.a == 23) {
            return Math.round(((Number) first).intValue() / 2.0F);
        }
        app.press.PressableKt.observeParentView(l0.u_2.A(this.b | 1), (l0.t_2) first);
        return l4.m_2.a;
    }
}
