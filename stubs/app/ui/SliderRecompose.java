// Stand-in for the restart lambda of SliderKt.Slider (reruns it with the same arguments).
package app.ui;

/** Recomposes the slider with its arguments and the changed flags with bit 0 forced on. */
public final class SliderRecompose implements w4.e_2 {
    public final float value;
    public final w4.c_2 onValueChange;
    public final z0.q_2 modifier;
    public final boolean enabled;
    public final a5.a_2 valueRange;
    public final w4.a_2 onValueChangeFinished;
    public final float strokeWidth;
    public final SliderColors colors;
    public final ThumbTrackGap thumbTrackGap;
    public final float stepsFraction;
    public final int changed;

    public SliderRecompose(float value, w4.c_2 onValueChange, z0.q_2 modifier, boolean enabled, a5.a_2 valueRange,
                           w4.a_2 onValueChangeFinished, float strokeWidth, SliderColors colors,
                           ThumbTrackGap thumbTrackGap, float stepsFraction, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.thumbTrackGap = thumbTrackGap;
        this.stepsFraction = stepsFraction;
        this.changed = changed;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        SliderKt.Slider(value, onValueChange, modifier, enabled, valueRange, onValueChangeFinished, strokeWidth, colors,
                thumbTrackGap, stepsFraction, (l0.t_2) composer, l0.u_2.A(changed | 1));
        return l4.m_2.a;
    }
}
