// Stand-in for androidx.compose.ui.input.pointer.HitPathTracker (a = addHitPath, b = dispatchChanges); no pointer-input nodes exist here, so nothing is dispatched.
package s1;

public final class d_2 {
    /** addHitPath(pointerId, hit nodes, prune): accepted; there are no nodes to track. */
    public final void a(long pointerId, Object hitResult, boolean prunePointers) {
    }

    /** dispatchChanges(event, isInBounds): no node takes the event. */
    public final boolean b(Object event, boolean isInBounds) {
        return false;
    }
}
