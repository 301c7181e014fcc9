// Stand-in for androidx.compose.foundation.gestures.PressGestureScopeImpl (f = isReleased / tryAwaitRelease, g = isCanceled / awaitRelease, h = the press mutex).
package o;

import java.util.concurrent.CancellationException;

public final class p1_2 {
    /** Set when the press was released. */
    public boolean f;
    /** Set when the press was canceled. */
    public boolean g;
    /** Held while a press is in progress; release and cancel unlock it. */
    public final n5.c_2 h = new n5.c_2(false);

    /** tryAwaitRelease(): waits until the press ends; true when it was released, false when canceled. */
    public final Object f(p4.c_2 continuation) {
        if (!f && !g) {
            Object locked = h.lock(null, new p4.c_2() {
                @Override
                public p4.h_2 getContext() {
                    return continuation.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    h.f(null);
                    continuation.resumeWith(Boolean.valueOf(f));
                }
            });
            if (locked == q4.a_2.COROUTINE_SUSPENDED) {
                return locked;
            }
            h.f(null);
        }
        return Boolean.valueOf(f);
    }

    /** awaitRelease(): like tryAwaitRelease, but a canceled press throws. */
    public final Object g(p4.c_2 continuation) {
        Object released = f(new p4.c_2() {
            @Override
            public p4.h_2 getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(Boolean.TRUE.equals(result) ? l4.m_2.a : new l4.i_2(canceled()));
            }
        });
        if (released == q4.a_2.COROUTINE_SUSPENDED) {
            return released;
        }
        if (!((Boolean) released).booleanValue()) {
            throw canceled();
        }
        return l4.m_2.a;
    }

    static CancellationException canceled() {
        return new CancellationException("The press gesture was canceled.");
    }
}
