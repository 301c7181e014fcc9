// Stand-in for androidx.compose.ui.input.pointer.PointerInputEventHandler (the suspend block of Modifier.pointerInput).
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
    Object invoke(s1.y_2 scope, p4.c_2 continuation);
}
