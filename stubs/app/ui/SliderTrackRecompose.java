// Stand-in for the restart lambda of SliderKt.SliderTrack (reruns it with the same arguments).
package app.ui;

/** Recomposes the slider track with its arguments and both changed flags (bit 0 forced on the first). */
public final class SliderTrackRecompose implements w4.e_2 {
    public final g1.i0_2 shape;
    public final long backgroundColor;
    public final long foregroundColor;
    public final long indicatorColor;
    public final long thumbColor;
    public final long thumbBorderColor;
    public final w4.a_2 fraction;
    public final a5.a_2 valueRange;
    public final boolean isDragging;
    public final float[] ticks;
    public final w4.a_2 thumbScale;
    public final boolean isRtl;
    public final z0.q_2 modifier;
    public final int changed;
    public final int changed1;

    public SliderTrackRecompose(g1.i0_2 shape, long backgroundColor, long foregroundColor, long indicatorColor,
                                long thumbColor, long thumbBorderColor, w4.a_2 fraction, a5.a_2 valueRange,
                                boolean isDragging, float[] ticks, w4.a_2 thumbScale, boolean isRtl,
                                z0.q_2 modifier, int changed, int changed1) {
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.indicatorColor = indicatorColor;
        this.thumbColor = thumbColor;
        this.thumbBorderColor = thumbBorderColor;
        this.fraction = fraction;
        this.valueRange = valueRange;
        this.isDragging = isDragging;
        this.ticks = ticks;
        this.thumbScale = thumbScale;
        this.isRtl = isRtl;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object g(Object composer, Object changedObj) {
        SliderKt.SliderTrack(shape, backgroundColor, foregroundColor, indicatorColor, thumbColor, thumbBorderColor,
                fraction, valueRange, isDragging, ticks, thumbScale, isRtl, modifier, (l0.t_2) composer,
                l0.u_2.A(changed | 1), l0.u_2.A(changed1));
        return l4.m_2.a;
    }
}
