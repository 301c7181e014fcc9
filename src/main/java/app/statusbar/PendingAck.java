package app.statusbar;

import android.content.Context;

/**
 * A config value that SystemUI reports back to the app and that waits for its acknowledgement:
 * one per namespace (key), tagged with the config generation it belongs to. The send and retry
 * state is guarded by the AckRetryScheduler that holds it.
 */
public final class PendingAck {
    public final Context context;
    public final long generation;
    /** The namespace: status_bar, control_center or notification_clock. */
    public final String key;
    /** The reported state (applied, waiting, degraded, disabled or failed); value is its detail. */
    public final String type;
    public final String value;
    public CacheRetryRunnable retryTask;
    /** Set while a send is queued or running. */
    public boolean sending;
    public int attempts;

    public PendingAck(Context context, long generation, String key, String type, String value) {
        this.context = context;
        this.generation = generation;
        this.key = key;
        this.type = type;
        this.value = value;
    }
}
