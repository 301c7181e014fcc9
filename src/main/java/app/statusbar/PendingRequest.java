package app.statusbar;

/**
 * One queued config request of a session handle: the handle's request number (generation), the
 * manager-wide sequence number, the config to send (null for a plain load) and the kind
 * (0 store or load, 1 apply, 2 reset).
 */
public final class PendingRequest {
    public final RequestHandle session;
    public final long generation;
    public final long sequence;
    public final NotificationWrapper payload;
    public final int kind;

    public PendingRequest(RequestHandle session, long generation, long sequence, NotificationWrapper payload, int kind) {
        this.session = session;
        this.generation = generation;
        this.sequence = sequence;
        this.payload = payload;
        this.kind = kind;
    }
}
