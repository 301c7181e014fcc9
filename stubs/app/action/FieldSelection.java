// Stand-in for androidx.compose.foundation.text.selection.TextFieldSelectionManager under the name app.action.FieldSelection (value, state, drag start, dragged handle, offset mapping).
package app.action;

public final class FieldSelection {
    public input.FieldValue currentValue;
    public textfield.FieldState state;
    /** Where the current handle drag started, or null when no handle is dragged. */
    public geometry.Flags dragStartPosition;
    /** The handle being dragged (a textfield.HandleKind), or null. */
    public final runtime.MutableValue draggingHandle = new l0.k1_2(null, null);
    public OffsetMapping mapping = OffsetMapping.IDENTITY;

    public final input.FieldValue value() {
        return currentValue;
    }

    public final geometry.Flags dragStart() {
        return dragStartPosition;
    }

    /** The text of the laid-out field, or null before layout. */
    public final text.TextValue annotatedText() {
        return state != null && state.delegate != null ? state.delegate.text : null;
    }

    /** Maps offsets in the original text to the transformed (visual) text. */
    public interface OffsetMapping {
        OffsetMapping IDENTITY = offset -> offset;

        int toTransformed(int offset);
    }
}
