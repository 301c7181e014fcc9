// Stand-in for androidx.compose.foundation.gestures.DraggableKt (a = Modifier.draggable, b = rememberDraggableState).
package o;

public final class o0_2 {
    /** Modifier.draggable(state, orientation, onDragStarted, onDragStopped): no pointer input in the stand-in, so the modifier is returned as it is. */
    public static z0.q_2 a(z0.q_2 modifier, k_2 state, l1_2 orientation, w4.f_2 onDragStarted, w4.f_2 onDragStopped) {
        return modifier;
    }

    /** rememberDraggableState(onDelta): one state per call site, kept by the composer. */
    public static k_2 b(l0.t_2 composer, w4.c_2 onDelta) {
        Object state = composer.L();
        if (state == l0.o_2.a) {
            state = new k_2(onDelta);
            composer.g0(state);
        }
        return (k_2) state;
    }
}
