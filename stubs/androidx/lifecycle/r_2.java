// Stand-in for androidx.lifecycle.LifecycleEventObserver (onStateChanged as b).
package androidx.lifecycle;

/** Told of every event of the lifecycle it observes. */
public interface r_2 {
    void b(t_2 source, n_2 event);
}
