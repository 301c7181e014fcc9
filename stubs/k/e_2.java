// Stand-in for androidx.compose.animation.core top-level functions (m = tween, l = spring, a = Animatable(Float), j = the Float VectorConverter).
package k;

public final class e_2 {
    /** Float.VectorConverter: Float to AnimationVector1D and back. */
    public static final FloatConverter j = new FloatConverter();

    /** FastOutSlowInEasing, the default easing of a tween. */
    static final w_2 fastOutSlowIn = new app.hook.gk(0.4F, 0.0F, 0.2F, 1.0F);

    /** tween(durationMillis, easing); bit 4 of defaults gives the default easing. */
    public static b0_2 m(int durationMillis, w_2 easing, int defaults) {
        return new b0_2(durationMillis, (defaults & 4) != 0 || easing == null ? fastOutSlowIn : easing);
    }

    /** spring(dampingRatio, stiffness, visibilityThreshold). */
    public static SpringSpec l(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /** AnimationState(initialValue) with default velocity and times (mask 30): the state as an Animatable. */
    public static d_2 b(float initialValue, int defaults) {
        return a(initialValue);
    }

    /** Animatable(initialValue) for floats, with a visibility threshold of 0.01. */
    public static d_2 a(float initialValue) {
        return new d_2(Float.valueOf(initialValue), j, Float.valueOf(0.01F), 0);
    }

    /** The converter between Float and AnimationVector1D (a marker: values stay plain Floats). */
    public static final class FloatConverter {
    }
}
