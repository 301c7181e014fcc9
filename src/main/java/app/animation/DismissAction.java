/*
 * Decides what to do when invoked. With dismissed true it runs onAction on the calling thread.
 * Otherwise it builds a DelayedStep around onDismiss with kind 1 and hands it, with the scope, to
 * f5.y_2.q. Either way it returns l4.m_2.a and does not wait for the step.
 */
package app.animation;

// Either runs the action directly or launches the dismiss step in the scope.
public final class DismissAction implements w4.a_2 {
    public final boolean dismissed;
    public final w4.a_2 onAction;
    public final f5.v_2 scope;
    public final w4.c_2 onDismiss;

    /**
     * PanelContent builds this with its enabled flag as dismissed, so an enabled panel runs
     * onToggle directly.
     */
    public DismissAction(boolean dismissed, w4.a_2 onAction, f5.v_2 scope, w4.c_2 onDismiss) {
        this.dismissed = dismissed;
        this.onAction = onAction;
        this.scope = scope;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object a() {
        if (this.dismissed) {
            this.onAction.a();
        } else {
            f5.y_2.q(this.scope, null, new DelayedStep(this.onDismiss, null, 1), 3);
        }
        return l4.m_2.a;
    }
}
