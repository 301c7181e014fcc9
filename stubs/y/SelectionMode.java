// Stand-in for the text-field selection mode of androidx.compose.foundation.text.selection under the name y.SelectionMode.
package y;

public enum SelectionMode {
    None,
    Selection,
    Cursor
}
