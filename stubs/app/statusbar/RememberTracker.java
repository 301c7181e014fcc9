// Stand-in for androidx.compose.runtime's RememberManager of a composition apply (released node callbacks as callbackList, forgetting as forget).
package app.statusbar;

/** Collects what leaves the composition: node callbacks to release and remember observers to forget. */
public final class RememberTracker {
    /** The set of callbacks already released (an h.l0_2), made on first use. */
    public Object releasedCallbacks;
    /** Released node callbacks in order (an n0.b_2). */
    public final Object callbackList = new n0.b_2(new Object[16], 0);
    public final n0.b_2 forgotten = new n0.b_2(new Object[16], 0);

    public void forget(l0.e2_2 observer) {
        forgotten.b(observer);
    }
}
