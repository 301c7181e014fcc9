/*
 * Two-argument suspend block over a shared p1_2 state. When run, it sets one of the state's two
 * flags and then signals state.h. Mode 0 sets g and any other mode sets f. Both modes then call
 * h.f(null), but only if h.c() returns true. g never runs this instance's own body: it makes a
 * copy through n with the new completion and runs that copy's q with the unit value. This lets one
 * instance be invoked many times without sharing frame state.
 */
package app.press;

import o.p1_2;

public final class SetFlagContinuation extends r4.i_2 implements w4.e_2 {

    public final int mode;
    public final p1_2 state;

    public SetFlagContinuation(p1_2 state, p4.c_2 completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object g(Object value, Object value2) {
        int mode = this.mode;
        f5.v_2 scope = (f5.v_2) value;
        p4.c_2 completion = (p4.c_2) value2;
        switch (mode) {
            case 0:
                {
                    SetFlagContinuation continuation = (SetFlagContinuation) n(scope, completion);
                    l4.n_2 unit = l4.n_2.a;
                    continuation.q(unit);
                    return unit;
                }
            default:
                {
                    SetFlagContinuation continuation = (SetFlagContinuation) n(scope, completion);
                    l4.n_2 unit = l4.n_2.a;
                    continuation.q(unit);
                    return unit;
                }
        }
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        // Each copy keeps the same mode and state, so a fresh copy behaves exactly like the
        // instance it came from.
        switch (mode) {
            case 0:
                return new SetFlagContinuation(state, completion, 0);
            default:
                return new SetFlagContinuation(state, completion, 1);
        }
    }

    @Override
    public final Object q(Object $result) {
        switch (this.mode) {
            case 0:
                {
                    l4.k_2.T($result);
                    p1_2 state = this.state;
                    state.g = true;
                    n5.c_2 signal = state.h;
                    // h.f(null) is called only when h.c() is true. When h.c() is false, the flag
                    // is still set but no signal is sent.
                    if (signal.c()) {
                        signal.f(null);
                    }
                    return l4.n_2.a;
                }
            default:
                {
                    l4.k_2.T($result);
                    p1_2 state = this.state;
                    state.f = true;
                    n5.c_2 signal = state.h;
                    if (signal.c()) {
                        signal.f(null);
                    }
                    return l4.n_2.a;
                }
        }
    }
}
