// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource under the name p.TrackStyle (submit/dispatch = tryEmit); a p.k_2.
package p;

public class TrackStyle extends k_2 {
    public final boolean submit(Object interaction) {
        return b(interaction);
    }

    public final boolean dispatch(Object interaction) {
        return b(interaction);
    }
}
