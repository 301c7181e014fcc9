// Stand-in for androidx.lifecycle.Lifecycle.Event.
package androidx.lifecycle;

/** A lifecycle event, in the order a lifecycle moves through them. */
public enum n_2 {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
