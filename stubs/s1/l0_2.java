// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl (J0 = awaitPointerEventScope, d0 = onCancelPointerInput, z = onPointerEvent).
package s1;

public final class l0_2 extends z0.p_2 implements y1.r1_2, y_2 {
    public final Object key1;
    public final Object key2;
    public final Object handler;

    public l0_2(Object key1, Object key2, Object handler) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    /** awaitPointerEventScope(block): no events arrive here, so the call stays suspended. */
    public final Object J0(Object block, p4.c_2 continuation) {
        return q4.a_2.COROUTINE_SUSPENDED;
    }

    /** onCancelPointerInput(): nothing is waiting for events here. */
    @Override
    public final void d0() {
    }

    /** onPointerEvent(): accepted; no block waits for it here. */
    @Override
    public final void z(l_2 event, m_2 pass, long bounds) {
    }
}
