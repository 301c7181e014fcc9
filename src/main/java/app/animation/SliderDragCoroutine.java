/*
 * Two-argument coroutine body that reads the current value in source.a each time it starts. When
 * that value is a u3.k_2 with index -1, it turns the fraction into a pixel offset and sends it to
 * progressSink. For ranged sliders it also sets dragState to the remaining fraction. n copies the
 * captured fields onto a new continuation, and g runs that copy at once.
 */
package app.animation;

import l0.g1_2;
import l0.h1_2;

public final class SliderDragCoroutine extends r4.i_2 implements w4.e_2 {
    public final boolean isRanged;
    public final h5.g_2 progressSink;
    public final g1_2 dragState;
    public final h1_2 sizeState;
    public final v3.e_2 source;

    public SliderDragCoroutine(v3.e_2 source, h1_2 sizeState, boolean isRanged, h5.g_2 progressSink, g1_2 dragState, p4.c_2 completion) {
        super(2, completion);
        this.source = source;
        this.sizeState = sizeState;
        this.isRanged = isRanged;
        this.progressSink = progressSink;
        this.dragState = dragState;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 continuation) {
        h5.g_2 progressSink = this.progressSink;
        g1_2 dragState = this.dragState;
        return new SliderDragCoroutine(this.source, this.sizeState, this.isRanged, progressSink, dragState, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        SliderDragCoroutine sliderDragCoroutine = (SliderDragCoroutine) n((f5.v_2) scope, (p4.c_2) continuation);
        l4.m_2 unit = l4.m_2.a;
        sliderDragCoroutine.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object result) {
        l4.j_2.T(result);
        u3.l_2 state = (u3.l_2) this.source.a.getValue();
        if (state instanceof u3.k_2) {
            u3.k_2 activeState = (u3.k_2) state;
            u3.b_2 range = activeState.a;
            int activeIndex = activeState.b;
            // Only index -1 feeds the sink. Any other index, or a state that is not a u3.k_2,
            // leaves both the sink and dragState unchanged.
            if (activeIndex == -1) {
                h1_2 sizeState = this.sizeState;
                // 500 is used until a size has been measured.
                float size = sizeState.g() > 0 ? sizeState.g() : 500.0f;
                // Example: with range.b = 0.4 and no measured size, 0.4 * 500 = 200. A non-ranged
                // slider sends 20; a ranged one sends 200 and sets dragState to 0.6.
                float offset = range.b * size;
                if (!this.isRanged) {
                    offset = offset * 0.1f;
                }
                this.progressSink.s(new Float(offset));
                if (this.isRanged) {
                    this.dragState.h(1.0f - range.b);
                }
            }
        }
        return l4.m_2.a;
    }
}
