/*
 * Holds one boolean; h passes its argument to x4.i_2.e under the name "$this$semantics", gives the
 * same argument with the boolean and then with the value 3 to g2.u_2, and returns a shared
 * constant.
 */
package app.hook;

public final class ToggleSemantics implements w4.c_2 {
    public final boolean checked;

    public ToggleSemantics(boolean z) {
        this.checked = z;
    }

    @Override
    public final Object h(Object obj) {
        g2.w_2 receiver = (g2.w_2) obj;
        x4.i_2.e(receiver, "$this$semantics");
        g2.u_2.e(receiver, this.checked);
        g2.u_2.d(receiver, 3);
        return l4.n_2.a;
    }
}
