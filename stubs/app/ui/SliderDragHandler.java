// Stand-in for the component library's slider drag-delta handler (draggable state's onDelta).
package app.ui;

/**
 * On each drag delta (px): moves the drag position, maps it to a fraction of the track (mirrored
 * when right-to-left), maps that to a value and hands it to the current onValueChange.
 */
public final class SliderDragHandler implements w4.c_2 {
    public final boolean isRtl;
    public final w4.c_2 positionToValue;
    public final IndeterminateState gestureState;
    public final Object valueRange;
    public final ThumbTrackGap hapticEffect;
    public final Object haptics;
    public final float[] ticks;
    public final l0.g1_2 dragState;
    public final l0.h1_2 boxWidth;
    public final l0.h1_2 thumbWidth;
    public final l0.b1_2 onValueChangeState;

    public SliderDragHandler(boolean isRtl, w4.c_2 positionToValue, IndeterminateState gestureState, Object valueRange,
                             ThumbTrackGap hapticEffect, Object haptics, float[] ticks, l0.g1_2 dragState,
                             l0.h1_2 boxWidth, l0.h1_2 thumbWidth, l0.b1_2 onValueChangeState) {
        this.isRtl = isRtl;
        this.positionToValue = positionToValue;
        this.gestureState = gestureState;
        this.valueRange = valueRange;
        this.hapticEffect = hapticEffect;
        this.haptics = haptics;
        this.ticks = ticks;
        this.dragState = dragState;
        this.boxWidth = boxWidth;
        this.thumbWidth = thumbWidth;
        this.onValueChangeState = onValueChangeState;
    }

    @Override
    public Object h(Object delta) {
        float position = dragState.g() + ((Number) delta).floatValue();
        dragState.h(position);
        float fraction = SliderKt.positionToFraction(position, boxWidth.g(), thumbWidth.g());
        if (isRtl) {
            fraction = 1.0f - fraction;
        }
        float value = ((Number) positionToValue.h(fraction)).floatValue();
        ((w4.c_2) onValueChangeState.getValue()).h(value);
        gestureState.indeterminate = false;
        gestureState.progress = value;
        return l4.m_2.a;
    }
}
