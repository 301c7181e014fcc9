// Stand-in for androidx.compose.ui.node.PointerInputModifierNode (z = onPointerEvent, d0 = onCancelPointerInput; h0 and y0 are its boolean options, false unless overridden).
package y1;

public interface r1_2 extends i_2 {
    void z(s1.l_2 pointerEvent, s1.m_2 pass, long bounds);

    void d0();

    default boolean h0() {
        return false;
    }

    default boolean y0() {
        return false;
    }
}
