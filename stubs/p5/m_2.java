// Stand-in for a component-library composable lambda: the end actions of a checkbox item (checkbox when placed at the end, then content).
package p5;

/** End actions of a checkbox item: the checkbox when its location is End, then the content. */
public final class m_2 implements w4.f_2 {
    public final app.animation.b0_2 location;
    public final boolean checked;
    public final Object colors;
    public final Object content;
    public final l0.b1_2 onChangeState;

    public m_2(app.animation.b0_2 location, boolean checked, Object colors, Object content, l0.b1_2 onChangeState) {
        this.location = location;
        this.checked = checked;
        this.colors = colors;
        this.content = content;
        this.onChangeState = onChangeState;
    }

    @Override
    public Object c(Object scope, Object composer, Object changed) {
        if (location == app.animation.b0_2.End) {
            s_2.e(checked ? i2.a_2.On : i2.a_2.Off, new q5.g0_2(checked, onChangeState, 0), null, colors, true,
                    composer, 0, 0);
        }
        Slots.run(content, composer);
        return l4.m_2.a;
    }
}
