// Stand-in for the runtime's Updater functions under the name app.runtime.Updater (the same work as l0.u_2).
package app.runtime;

public final class Updater {
    private Updater() {
    }

    public static final void set(Object value, Composer composer, Object setter) {
        l0.u_2.x(value, (l0.t_2) composer, setter);
    }

    public static final void setCompositeKey(Composer composer, int keyHash, Object setter) {
        l0.u_2.p((l0.t_2) composer, keyHash, setter);
    }

    public static final void runUpdate(Composer composer, Object block) {
        l0.u_2.t((l0.t_2) composer, block);
    }
}
