// Stand-in for androidx.compose.ui.focus.FocusRequester under the name sessions.Session (finish = requestFocus); every e1.v_2 is one.
package sessions;

public interface Session {
    /**
     * requestFocus: asks for focus on the requester's target. Focus is not tracked in the stand-in
     * composition, so there is no target to move it to.
     */
    static void finish(Session requester) {
        java.util.Objects.requireNonNull(requester, "requester");
    }
}
