// Stand-in for androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec (g value and j velocity at a play time in ns, h duration in ms, d delay in ms).
package k;

public interface p1_2 {
    q_2 g(long playTimeNanos, q_2 initialValue, q_2 targetValue, q_2 initialVelocity);

    int h();

    /** delayMillis. */
    int d();

    q_2 j(long playTimeNanos, q_2 initialValue, q_2 targetValue, q_2 initialVelocity);
}
