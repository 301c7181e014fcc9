// Stand-in for androidx.compose.foundation.gestures.ScrollableNode (x0 = the node's coroutine scope).
package o;

public class e2_2 {
    public final f5.v_2 scope;
    /** N.c() = the node's coroutine scope. */
    public final Scope N = new Scope();
    /** The velocity handed over when wheel scrolling stopped. */
    public long stoppedVelocity;

    public e2_2(f5.v_2 scope) {
        this.scope = scope;
    }

    public final f5.v_2 x0() {
        return scope;
    }

    public final class Scope {
        public final f5.v_2 c() {
            return scope;
        }
    }
}
