// Stand-in for androidx.compose.ui.input.pointer.util.VelocityTracker1D (a = addDataPoint(time ms, value), b = calculateVelocity(max) in units per second).
package t1;

public final class d_2 {
    /** Samples older than this, counted back from the newest, are not used. */
    public static final long HORIZON_MS = 100L;
    private final long[] times = new long[20];
    private final float[] values = new float[20];
    private int count;
    private int next;

    public final void a(long timeMillis, float value) {
        times[next] = timeMillis;
        values[next] = value;
        next = (next + 1) % times.length;
        count = Math.min(count + 1, times.length);
    }

    /** Distance over time of the samples within the horizon, clamped to plus or minus max. */
    public final float b(float maxVelocity) {
        if (count < 2) {
            return 0.0f;
        }
        int newest = (next - 1 + times.length) % times.length;
        float sum = 0.0f;
        long oldestTime = times[newest];
        for (int i = 0; i < count; i++) {
            int index = (newest - i + times.length) % times.length;
            if (times[newest] - times[index] > HORIZON_MS) {
                break;
            }
            oldestTime = times[index];
            if (i > 0) {
                sum += values[(index + 1) % times.length];
            }
        }
        long span = times[newest] - oldestTime;
        if (span <= 0L) {
            return 0.0f;
        }
        float velocity = sum * 1000.0f / span;
        return Math.max(-maxVelocity, Math.min(maxVelocity, velocity));
    }
}
