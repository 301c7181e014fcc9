// Stand-in for the runtime's Updater functions under the name composition.ComposerKt (the same work as l0.u_2).
package composition;

public final class ComposerKt {
    private ComposerKt() {
    }

    public static final void set(Object value, Composer composer, Object setter) {
        l0.u_2.x(value, (l0.t_2) composer, setter);
    }

    public static final int updateChangedFlags(int flags) {
        return l0.u_2.A(flags);
    }

    public static final void setCompositeKeyHash(Composer composer, int keyHash, Object setter) {
        l0.u_2.p((l0.t_2) composer, keyHash, setter);
    }

    public static final void applyNodeCallback(Composer composer, Object block) {
        l0.u_2.t((l0.t_2) composer, block);
    }
}
