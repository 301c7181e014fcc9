package app.statusbar;

import android.content.Context;

/**
 * SystemUI side of the telemetry settings: hands the settings of a received config to the
 * sampler. The new generation makes the next sample drop its old rate baselines
 * (TaskRunnable kind 17).
 */
public final class PuzzleRestorer {
    public static void restore(Context context, PuzzleState state) {
        synchronized (TelemetrySampler.class) {
            TelemetrySampler.context = context;
            TelemetrySampler.config = state;
            ToggleScheduler.token = ++TelemetrySampler.generation;
        }
    }
}
