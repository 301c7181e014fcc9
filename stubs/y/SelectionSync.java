// Stand-in for the selection sync of androidx.compose.foundation.text.selection under the name y.SelectionSync (update).
package y;

public final class SelectionSync {
    /** Hands the owner's node the selection state; the stand-in lays out no text, so there is nothing more to sync. */
    public static void update(SelectionOwner owner, o2.SelectionState state, Object callback) {
        if (owner.node != null) {
            owner.node.state = state;
        }
    }
}
