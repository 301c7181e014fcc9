// Stand-in for a merged lambda of the slider (kind 0: position fraction to value in the range, snapped to the nearest tick; kind 2: the slider's progress semantics).
package o;

public final class w2_2 implements w4.c_2 {
    public final int kind;
    public final a5.a_2 valueRange;
    public final float[] ticks;
    public final float stepsFraction;
    public final float fraction;
    public final l0.b1_2 onValueChange;

    public w2_2(a5.a_2 valueRange, float[] ticks, float stepsFraction) {
        this.kind = 0;
        this.valueRange = valueRange;
        this.ticks = ticks;
        this.stepsFraction = stepsFraction;
        this.fraction = 0.0F;
        this.onValueChange = null;
    }

    public w2_2(float fraction, a5.a_2 valueRange, l0.b1_2 onValueChange, int kind) {
        this.kind = kind;
        this.valueRange = valueRange;
        this.ticks = null;
        this.stepsFraction = 0.0F;
        this.fraction = fraction;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object h(Object p1) {
        if (kind != 0) {
            // Semantics: the stand-in has no accessibility tree to fill.
            return l4.m_2.a;
        }
        float position = Math.max(0.0F, Math.min(1.0F, ((Number) p1).floatValue()));
        if (ticks != null && ticks.length > 0) {
            float nearest = ticks[0];
            for (float tick : ticks) {
                if (Math.abs(tick - position) < Math.abs(nearest - position)) {
                    nearest = tick;
                }
            }
            position = nearest;
        }
        return Float.valueOf(valueRange.a + (valueRange.b - valueRange.a) * position);
    }
}
