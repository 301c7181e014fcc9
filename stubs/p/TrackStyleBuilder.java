// Stand-in for androidx.compose.foundation.interaction.DragInteraction.Start under the name p.TrackStyleBuilder; a p.SwipeAction.
package p;

public final class TrackStyleBuilder extends SwipeAction {
}
