// Stand-in for androidx.compose.foundation.selection.SelectableKt under the name app.selection.Selection (selectable).
package app.selection;

public final class Selection {
    /** Modifier.selectable(selected, role, onClick): no pointer input in the stand-in, so the modifier is returned as it is. */
    @SuppressWarnings("unchecked")
    public static <T> T selectable(Object modifier, boolean selected, Object role, Object onClick) {
        return (T) modifier;
    }
}
