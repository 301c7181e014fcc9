// Stand-in for androidx.compose.animation.core.AnimateAsStateKt (b = animateFloatAsState; the state lands on the target at once).
package k;

public final class g_2 {
    public static l0.x2_2 b(float targetValue, r0_2 animationSpec, l0.t_2 composer, int changed, int defaults) {
        Object state = composer.L();
        if (state == l0.o_2.a) {
            state = new l0.k1_2(Float.valueOf(targetValue), null);
            composer.g0(state);
        }
        l0.b1_2 value = (l0.b1_2) state;
        if (((Number) value.getValue()).floatValue() != targetValue) {
            value.setValue(Float.valueOf(targetValue));
        }
        return value;
    }
}
