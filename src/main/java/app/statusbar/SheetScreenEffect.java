package app.statusbar;

/**
 * Effect run by the desktop settings sheet each time its screen changes. The focus requester and
 * keyboard controller belong to Compose, which is not rebuilt here, so the block has no step of its
 * own to wait for and completes at once.
 */
public final class SheetScreenEffect extends r4.i_2 implements w4.e_2 {
    public final e1.v_2 focusRequester;
    public final z1.f2_2 keyboard;
    public final int kind;

    public SheetScreenEffect(e1.v_2 focusRequester, z1.f2_2 keyboard, p4.c_2 completion, int kind) {
        super(2, completion);
        this.focusRequester = focusRequester;
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new SheetScreenEffect(this.focusRequester, this.keyboard, completion, this.kind);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((SheetScreenEffect) n(scope, (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        return l4.m_2.a;
    }
}
