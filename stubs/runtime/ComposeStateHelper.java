// Stand-in for the runtime's state factory and Updater functions under the name runtime.ComposeStateHelper (the same work as l0.u_2).
package runtime;

public final class ComposeStateHelper {
    private ComposeStateHelper() {
    }

    /** mutableStateOf(value) */
    public static final l0.k1_2 rememberState(Object value) {
        return l0.u_2.r(value);
    }

    public static final void updateNode(Object value, ComposeComposer composer, Object setter) {
        l0.u_2.x(value, (l0.t_2) composer, setter);
    }

    public static final void updateKeyHash(ComposeComposer composer, int keyHash, Object setter) {
        l0.u_2.p((l0.t_2) composer, keyHash, setter);
    }

    public static final void initNode(ComposeComposer composer, Object block) {
        l0.u_2.t((l0.t_2) composer, block);
    }
}
