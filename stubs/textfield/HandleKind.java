// Stand-in for androidx.compose.foundation.text.Handle under the name textfield.HandleKind.
package textfield;

public enum HandleKind {
    Cursor,
    SelectionStart,
    SelectionEnd
}
