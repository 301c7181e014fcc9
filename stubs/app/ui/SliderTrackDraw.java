// Stand-in for the component library's slider track draw lambda.
package app.ui;

/** Draws the track, ticks and thumb; drawing does nothing visible here. */
public final class SliderTrackDraw implements w4.c_2 {
    public final w4.a_2 fraction;
    public final w4.a_2 thumbScale;
    public final Object valueRange;
    public final boolean isRtl;
    public final long foregroundColor;
    public final float[] ticks;
    public final long thumbBorderColor;
    public final long thumbColor;
    public final long indicatorColor;

    public SliderTrackDraw(w4.a_2 fraction, w4.a_2 thumbScale, Object valueRange, boolean isRtl, long foregroundColor,
                           float[] ticks, long thumbBorderColor, long thumbColor, long indicatorColor) {
        this.fraction = fraction;
        this.thumbScale = thumbScale;
        this.valueRange = valueRange;
        this.isRtl = isRtl;
        this.foregroundColor = foregroundColor;
        this.ticks = ticks;
        this.thumbBorderColor = thumbBorderColor;
        this.thumbColor = thumbColor;
        this.indicatorColor = indicatorColor;
    }

    @Override
    public Object h(Object drawScope) {
        return l4.m_2.a;
    }
}
