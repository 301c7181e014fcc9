// Stand-in for androidx.compose.foundation.interaction.DragInteraction.Start under the name p.SwipeAction.
package p;

public class SwipeAction {
}
