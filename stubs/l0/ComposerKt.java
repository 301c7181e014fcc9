// Stand-in for the runtime's top-level functions under the name l0.ComposerKt (the same work as l0.u_2).
package l0;

public final class ComposerKt {
    private ComposerKt() {
    }

    public static final void set(Object value, Composer composer, Object setter) {
        u_2.x(value, (t_2) composer, setter);
    }

    public static final void setKeyHash(Composer composer, int keyHash, Object setter) {
        u_2.p((t_2) composer, keyHash, setter);
    }

    public static final void applyNode(Composer composer, Object block) {
        u_2.t((t_2) composer, block);
    }

    public static final int updateChangedFlags(int flags) {
        return u_2.A(flags);
    }

    public static final k1_2 mutableStateOf(Object value) {
        return u_2.r(value);
    }
}
