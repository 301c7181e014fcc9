// Stand-in for a component-library composable lambda: the checkbox of a checkbox item.
package app.animation;

/** Emits the checkbox for checked, toggling through the callback in onChangeState. */
public final class i0_2 implements w4.e_2 {
    public final boolean checked;
    public final Object colors;
    public final l0.b1_2 onChangeState;

    public i0_2(boolean checked, Object colors, l0.b1_2 onChangeState) {
        this.checked = checked;
        this.colors = colors;
        this.onChangeState = onChangeState;
    }

    @Override
    public Object g(Object composer, Object changed) {
        p5.s_2.e(checked ? i2.a_2.On : i2.a_2.Off, new q5.g0_2(checked, onChangeState, 0), null, colors, true,
                composer, 0, 0);
        return l4.m_2.a;
    }
}
