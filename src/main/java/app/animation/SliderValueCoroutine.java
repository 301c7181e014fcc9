/*
 * Two-argument coroutine body that maps a float to a Boolean. n stores the float as progress on a
 * new instance, g runs that instance, and q reports whether target has been reached.
 */
package app.animation;

public final class SliderValueCoroutine extends r4.i_2 implements w4.e_2 {
    public float progress;
    public final float target;

    public SliderValueCoroutine(float target, p4.c_2 completion) {
        super(2, completion);
        this.target = target;
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 continuation) {
        SliderValueCoroutine sliderValueCoroutine = new SliderValueCoroutine(this.target, continuation);
        sliderValueCoroutine.progress = ((Number) value).floatValue();
        return sliderValueCoroutine;
    }

    @Override
    public final Object g(Object value, Object continuation) {
        return ((SliderValueCoroutine) n(Float.valueOf(((Number) value).floatValue()), (p4.c_2) continuation)).q(l4.m_2.a);
    }

    @Override
    public final Object q(Object result) {
        float current = this.progress;
        l4.j_2.T(result);
        float threshold = this.target;
        // A target of zero or below never matches. With target 100, progress 99.9 gives false and
        // 100 gives true.
        return Boolean.valueOf(threshold > 0.0f && current >= threshold);
    }
}
