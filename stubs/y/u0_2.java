// Stand-in for the press handler of Compose foundation's clickable (a suspend PressGestureScope.(Offset) block) under the name y.u0_2.
package y;

/**
 * Marks the element pressed for the duration of a press: the pressed state holds true while it
 * runs. The stand-in press scope offers no release wait, so the press ends at once.
 */
public final class u0_2 extends r4.i_2 implements w4.f_2 {
    public final f5.v_2 scope;
    public final l0.b1_2 pressed;
    public final p.k_2 interactions;

    public u0_2(f5.v_2 scope, l0.b1_2 pressed, p.k_2 interactions, p4.c_2 completion) {
        super(3, completion);
        this.scope = scope;
        this.pressed = pressed;
        this.interactions = interactions;
    }

    @Override
    public Object c(Object pressScope, Object offset, Object continuation) {
        return new u0_2(this.scope, this.pressed, this.interactions, (p4.c_2) continuation).q(l4.m_2.a);
    }

    @Override
    public Object q(Object result) {
        l4.j_2.T(result);
        this.pressed.setValue(Boolean.TRUE);
        this.pressed.setValue(Boolean.FALSE);
        return l4.m_2.a;
    }
}
