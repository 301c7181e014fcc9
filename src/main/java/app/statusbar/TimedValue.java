package app.statusbar;

/**
 * Holds a config snapshot together with a long timestamp.
 */
public final class TimedValue {
    public final long timestamp;

    public final ConfigSnapshot value;

    public TimedValue(long j, ConfigSnapshot configSnapshot) {
        this.value = configSnapshot;
        this.timestamp = j;
    }
}
