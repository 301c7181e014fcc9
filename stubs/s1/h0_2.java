// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (a(modifier, key, handler) = Modifier.pointerInput; field a = the empty PointerEvent).
package s1;

public final class h0_2 {
    public static final l_2 a = new l_2(java.util.Collections.emptyList());

    private h0_2() {
    }

    /** Modifier.pointerInput(key, handler): accepted; no pointer events are delivered here. */
    public static z0.q_2 a(z0.q_2 modifier, Object key, androidx.compose.ui.input.pointer.PointerInputEventHandler handler) {
        return modifier;
    }
}
