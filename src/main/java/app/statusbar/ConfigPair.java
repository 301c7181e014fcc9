package app.statusbar;

/** Holder for a pair of values. */
public final class ConfigPair {
    public final PendingRequest first;
    public final NotificationWrapper second;

    /**
     * Both fields are final and set once; null arguments are stored as given.
     */
    public ConfigPair(PendingRequest first, NotificationWrapper second) {
        this.first = first;
        this.second = second;
    }
}
