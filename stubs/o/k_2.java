// Stand-in for androidx.compose.foundation.gestures.DraggableState (made by rememberDraggableState; onDelta gets each drag delta).
package o;

public final class k_2 {
    public final w4.c_2 onDelta;

    public k_2(w4.c_2 onDelta) {
        this.onDelta = onDelta;
    }
}
