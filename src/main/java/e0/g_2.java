package e0;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.press.PressableNode;

/**
 * Pointer-input handlers over a node; kind 5 detects taps and presses for a pressable node: a
 * press starts the node's indication.
 */
public final class g_2 implements PointerInputEventHandler {
    public final int kind;
    public final PressableNode node;

    public g_2(int kind, PressableNode node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(s1.y_2 pointerScope, p4.c_2 continuation) {
        w4.f_2 onPress = (pressScope, offset, cont) -> {
            this.node.startIndication();
            return l4.m_2.a;
        };
        Object result = o.u2_2.c(pointerScope, onPress, null, continuation, 13);
        return result == q4.a_2.COROUTINE_SUSPENDED ? result : l4.m_2.a;
    }
}
