// Stand-in for the runtime's top-level functions under the name runtime.ComposerKt (the same work as l0.u_2).
package runtime;

public final class ComposerKt {
    private ComposerKt() {
    }

    public static final int updateChangedFlags(int flags) {
        return l0.u_2.A(flags);
    }

    public static final void set(Object value, Composer composer, Object setter) {
        l0.u_2.x(value, (l0.t_2) composer, setter);
    }

    public static final void setCompositeKeyHash(Composer composer, int keyHash, Object setter) {
        l0.u_2.p((l0.t_2) composer, keyHash, setter);
    }

    public static final void applyToNode(Composer composer, Object block) {
        l0.u_2.t((l0.t_2) composer, block);
    }

    public static final void provide(ProvidedValue[] values, w4.e_2 content, Composer composer, int flags) {
        l0.u_2.b(values, content, (l0.t_2) composer, flags);
    }
}
