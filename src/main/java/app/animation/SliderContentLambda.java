/*
 * Restart callback for SliderKt.Slider. It keeps the resolved arguments of one Slider call, and
 * when g is invoked with a composer it calls Slider again with them. SliderKt installs it on the
 * recompose scope, so a later re-run gets the defaults already chosen rather than the caller's
 * first values.
 */
package app.animation;

public final class SliderContentLambda implements w4.e_2 {
    public final boolean enabled;
    public final z0.q_2 modifier;
    public final long colorValue;
    public final boolean isVertical;
    public final float minValue;
    public final float maxValue;
    public final w4.a_2 onStart;
    public final w4.a_2 onEnd;
    public final long thumbColor;
    public final long trackColor;
    public final boolean isRtl;
    public final long padding;
    public final boolean showLabels;
    public final boolean isStepped;
    public final t0.f_2 interactionSource;
    /**
     * Holds the last value SliderKt passes, which is its defaultMask, so Slider receives the same
     * mask again when it re-runs.
     */
    public final int steps;

    /**
     * The changed argument is accepted but not stored.
     */
    public SliderContentLambda(boolean enabled, z0.q_2 modifier, long colorValue, boolean isVertical, float minValue, float maxValue, w4.a_2 onStart, w4.a_2 onEnd, long thumbColor, long trackColor, boolean isRtl, long padding, boolean showLabels, boolean isStepped, t0.f_2 interactionSource, int changed, int steps) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.isVertical = isVertical;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.thumbColor = thumbColor;
        this.trackColor = trackColor;
        this.isRtl = isRtl;
        this.padding = padding;
        this.showLabels = showLabels;
        this.isStepped = isStepped;
        this.interactionSource = interactionSource;
        this.steps = steps;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        l0.t_2 composer = (l0.t_2) composerArg;
        // The flags for the re-run come from l0.u_2.A applied to a fixed constant, not from the
        // original changed value.
        int changedFlags = l0.u_2.A(113246209);
        SliderKt.Slider(this.enabled, this.modifier, this.colorValue, this.isVertical, this.minValue, this.maxValue, this.onStart, this.onEnd, this.thumbColor, this.trackColor, this.isRtl, this.padding, this.showLabels, this.isStepped, this.interactionSource, composer, changedFlags, this.steps);
        return l4.m_2.a;
    }
}
