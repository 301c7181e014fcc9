// Stand-in for androidx.compose.foundation.ClickableKt under the name foundation.Clickables (clickable = m.k_2.i).
package foundation;

public final class Clickables {
    /** Modifier.clickable(interactionSource, indication, enabled, onClick): no pointer input in the stand-in, so the modifier is returned as it is. */
    @SuppressWarnings("unchecked")
    public static <T> T clickable(Object modifier, Object interactionSource, Object indication, boolean enabled, Object onClick) {
        return (T) modifier;
    }
}
