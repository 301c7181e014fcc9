// Stand-in for the runtime's Updater functions under the name runtime.ComposeUpdater (the same work as l0.u_2).
package runtime;

public final class ComposeUpdater {
    private ComposeUpdater() {
    }

    public static final int updateChangedFlags(int flags) {
        return l0.u_2.A(flags);
    }

    public static final void set(Object value, ComposeComposer composer, Object setter) {
        l0.u_2.x(value, (l0.t_2) composer, setter);
    }

    public static final void setHash(ComposeComposer composer, int keyHash, Object setter) {
        l0.u_2.p((l0.t_2) composer, keyHash, setter);
    }

    public static final void runSetter(ComposeComposer composer, Object block) {
        l0.u_2.t((l0.t_2) composer, block);
    }
}
