// Stand-in for androidx.compose.animation.core.FloatTweenSpec / TweenSpec (duration in ms, no delay, easing).
package k;

public final class b0_2 implements r0_2 {
    public final int duration;
    public final w_2 easing;

    public b0_2(int duration, w_2 easing) {
        this.duration = duration;
        this.easing = easing;
    }

    /** The value at the play time: the eased fraction of the way from start to end. */
    public final float value(long playTimeNanos, float start, float end) {
        long millis = Math.max(0L, Math.min(duration, playTimeNanos / 1_000_000L));
        float fraction = duration == 0 ? 1.0F : millis / (float) duration;
        float eased = easing.c(Math.max(0.0F, Math.min(1.0F, fraction)));
        return start + (end - start) * eased;
    }

    /** The velocity at the play time, per second, from the value one millisecond earlier. */
    public final float velocity(long playTimeNanos, float start, float end, float startVelocity) {
        long millis = Math.max(0L, Math.min(duration, playTimeNanos / 1_000_000L));
        if (millis <= 0L) {
            return startVelocity;
        }
        float now = value(millis * 1_000_000L, start, end);
        float before = value((millis - 1L) * 1_000_000L, start, end);
        return (now - before) * 1000.0F;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b0_2 && ((b0_2) other).duration == duration && ((b0_2) other).easing.equals(easing);
    }

    @Override
    public int hashCode() {
        return duration * 31 + easing.hashCode();
    }
}
