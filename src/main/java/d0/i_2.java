package d0;

import app.preset.PresetHost;
import app.preset.PresetSession;

/**
 * Suspend functions without arguments (called with their continuation only); kind picks the
 * body.
 * 1: shows a preset session: the host's state holds the session until the session is closed,
 * then holds nothing again (also when the wait is cancelled).
 * 2: settles a sheet that may not be dismissed: its animated offset lands back on 0 and the dim
 * alpha returns to 1.
 */
public final class i_2 extends r4.i_2 implements w4.c_2 {
    public final Object first;
    public final Object second;
    public final int kind;
    public int label;

    public i_2(Object first, Object second, p4.c_2 completion, int kind) {
        super(1, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object h(Object continuation) {
        return new i_2(this.first, this.second, (p4.c_2) continuation, this.kind).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        switch (this.kind) {
            case 1: {
                PresetHost host = (PresetHost) this.first;
                PresetSession session = (PresetSession) this.second;
                try {
                    if (this.label == 0) {
                        l4.j_2.T(result);
                        host.stateHolder.setValue(session);
                        this.label = 1;
                        result = session.closeSignal.receive(this);
                        if (result == q4.a_2.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                    l4.j_2.T(result);
                } finally {
                    if (result != q4.a_2.COROUTINE_SUSPENDED) {
                        host.stateHolder.setValue(null);
                    }
                }
                return l4.m_2.a;
            }
            default: {
                l4.j_2.T(result);
                ((k.d_2) this.first).state.setValue(Float.valueOf(0.0F));
                ((l0.g1_2) this.second).h(1.0F);
                return l4.m_2.a;
            }
        }
    }
}
