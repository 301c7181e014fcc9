// Stand-in for androidx.compose.ui.text.input.TextFieldValue under the name input.FieldValue (text, range = packed selection, composing = packed composition or null).
package input;

public final class FieldValue {
    public final text.TextValue text;
    public final long range;
    public final Object composing;

    public FieldValue(text.TextValue text, long range, Object composing) {
        this.text = text;
        this.range = range;
        this.composing = composing;
    }
}
