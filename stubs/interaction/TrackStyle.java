// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource as one version names it.
package interaction;

/** A source of interactions passed to a clickable. */
public interface TrackStyle {
}
