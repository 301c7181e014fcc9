// Stand-in for androidx.compose.ui.layout.OnGloballyPositionedModifierKt / OnRemeasuredModifierKt (l = onGloballyPositioned, m = onSizeChanged); nothing is laid out here, so the callbacks are never called.
package w1;

public final class w_2 {
    private w_2() {
    }

    public static z0.q_2 l(z0.q_2 modifier, w4.c_2 onGloballyPositioned) {
        return modifier;
    }

    public static z0.q_2 m(z0.q_2 modifier, w4.c_2 onSizeChanged) {
        return modifier;
    }
}
