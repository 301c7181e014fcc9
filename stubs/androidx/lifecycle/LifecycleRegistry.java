// Stand-in for androidx.lifecycle.LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;

/** A lifecycle driven by handleLifecycleEvent: each event is passed to every observer. */
public class LifecycleRegistry extends Lifecycle {
    private final t_2 owner;
    private final ArrayList<r_2> observers = new ArrayList<>();
    /** The last event handled, or null before the first one. */
    public n_2 last;

    public LifecycleRegistry(t_2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(r_2 observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    @Override
    public void f(r_2 observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Records the event and tells the observers; an observer may leave while it is told. */
    public void handleLifecycleEvent(n_2 event) {
        last = event;
        ArrayList<r_2> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (r_2 observer : copy) {
            observer.b(owner, event);
        }
    }
}
