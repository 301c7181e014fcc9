// Stand-in for the coroutineScope body of Compose foundation's tap-and-press detection (detectTapAndPress) under the name h0.d_2.
package h0;

/** Detects taps and presses on the pointer scope; no pointer events reach it here, so it ends at once. */
public final class d_2 extends r4.i_2 implements w4.e_2 {
    public final Object pointerScope;
    public final Object onPress;
    public final Object onTap;
    public final Object touchHandler;

    public d_2(Object pointerScope, Object onPress, Object onTap, Object touchHandler, p4.c_2 completion) {
        super(2, completion);
        this.pointerScope = pointerScope;
        this.onPress = onPress;
        this.onTap = onTap;
        this.touchHandler = touchHandler;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        return new d_2(this.pointerScope, this.onPress, this.onTap, this.touchHandler, (p4.c_2) continuation).q(l4.m_2.a);
    }

    @Override
    public Object q(Object result) {
        l4.j_2.T(result);
        return o.u2_2.c(this.pointerScope, this.onPress, this.onTap, this, 3);
    }
}
