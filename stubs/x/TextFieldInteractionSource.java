// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource under the name x.TextFieldInteractionSource; a p.k_2.
package x;

public class TextFieldInteractionSource extends p.k_2 {
}
