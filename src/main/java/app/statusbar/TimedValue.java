package app.statusbar;

/**
 * Holds a config snapshot together with a long timestamp.
 */
public final class TimedValue {
    public final long timestamp;

    public final NotificationWrapper value;

    public TimedValue(long j, NotificationWrapper configSnapshot) {
        this.value = configSnapshot;
        this.timestamp = j;
    }
}
