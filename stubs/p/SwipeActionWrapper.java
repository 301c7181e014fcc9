// Stand-in for androidx.compose.foundation.interaction.DragInteraction.Stop under the name p.SwipeActionWrapper (the start it ends).
package p;

public final class SwipeActionWrapper {
    public final SwipeAction start;

    public SwipeActionWrapper(SwipeAction start) {
        this.start = start;
    }
}
