// Stand-in for androidx.compose.ui.input.pointer.SuspendPointerInputElement (a modifier element holding keys and handler, an instance of every Modifier name; accepted, no events delivered).
package s1;

public final class g0_2 implements z0.q_2, z0.Modifier2, ui.UiModifier, ui.Modifier, uicore.Modifier2, app.modifier.Modifier {
    public final Object a;
    public final Object b;
    public final androidx.compose.ui.input.pointer.PointerInputEventHandler c;

    /** Mask bit 2 marks the unused keys array as defaulted. */
    public g0_2(Object key1, Object key2, androidx.compose.ui.input.pointer.PointerInputEventHandler handler, int mask) {
        this.a = key1;
        this.b = key2;
        this.c = handler;
    }
}
