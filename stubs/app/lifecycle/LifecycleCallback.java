// Stand-in for a lifecycle observer of an owner under the name app.lifecycle.LifecycleCallback: kind 0 stops observing once the owner is destroyed.
package app.lifecycle;

import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

public final class LifecycleCallback implements androidx.lifecycle.r_2 {
    public final int kind;
    public final t_2 owner;
    public n_2 lastEvent;

    public LifecycleCallback(int kind, t_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void b(t_2 source, n_2 event) {
        this.lastEvent = event;
        if (event == n_2.ON_DESTROY && this.owner instanceof LifecycleHost) {
            ((LifecycleHost) this.owner).f().f(this);
        }
    }
}
