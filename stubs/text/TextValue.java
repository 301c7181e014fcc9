// Stand-in for androidx.compose.ui.text.AnnotatedString under the name text.TextValue (text = the plain text).
package text;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
