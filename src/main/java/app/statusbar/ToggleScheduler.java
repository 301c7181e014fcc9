package app.statusbar;

/**
 * The telemetry sampler's state under the names ModeToggleRunnable reads: token is
 * TelemetrySampler.generation (PuzzleRestorer sets both), so a runnable made for an older
 * generation does nothing, and the toggle is TelemetrySampler.interactive.
 */
public abstract class ToggleScheduler {
    public static volatile int token;

    public static void setToggled(boolean value) {
        TelemetrySampler.interactive = value;
    }
}
