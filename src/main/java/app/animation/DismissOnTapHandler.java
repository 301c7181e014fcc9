/*
 * Callback whose h ignores its offset argument, runs onDismiss only when isDismissible was true at
 * construction, and returns l4.m_2.a either way.
 */
package app.animation;

public final class DismissOnTapHandler implements w4.c_2 {

    public final boolean isDismissible;
    public final w4.a_2 onDismiss;

    public DismissOnTapHandler(w4.a_2 onDismiss, boolean isDismissible) {
        this.isDismissible = isDismissible;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object h(Object offset) {
        if (this.isDismissible) {
            this.onDismiss.a();
        }
        return l4.m_2.a;
    }
}
