// Stand-in for androidx.lifecycle.Lifecycle (addObserver as a, removeObserver as f).
package androidx.lifecycle;

/** A lifecycle that observers can join and leave. */
public abstract class v_2 {
    public abstract void a(r_2 observer);

    public abstract void f(r_2 observer);
}
