// Stand-in for updateChangedFlags and SideEffect under the name runtime.ComposeHelpers (the same work as l0.u_2).
package runtime;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static final int updateFlags(int flags) {
        return l0.u_2.A(flags);
    }

    /** SideEffect(effect) */
    public static final void runEffect(w4.a_2 effect, Composer composer) {
        l0.u_2.f(effect, (l0.t_2) composer);
    }
}
