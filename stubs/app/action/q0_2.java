// Stand-in for androidx.compose.ui.input.pointer.InternalPointerEvent under the name app.action.q0_2 (c = the changes, b = suppressMovementConsumption).
package app.action;

public final class q0_2 {
    /** The pointer changes of the event, an h.q_2 keyed by pointer id. */
    public final Object c;
    public final boolean b;

    public q0_2(Object changes, boolean suppressMovementConsumption) {
        this.c = changes;
        this.b = suppressMovementConsumption;
    }
}
