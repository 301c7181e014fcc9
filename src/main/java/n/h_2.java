package n;

/**
 * An action guarded by a flag; kind 1 runs the action only while the flag is set (a sheet's
 * dismiss request, honoured only when dismissing is allowed).
 */
public final class h_2 implements w4.a_2 {
    public final boolean flag;
    public final w4.a_2 action;
    public final int kind;

    public h_2(boolean flag, w4.a_2 action, int kind) {
        this.flag = flag;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (this.flag) {
            this.action.a();
        }
        return l4.m_2.a;
    }
}
