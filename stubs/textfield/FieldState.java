// Stand-in for androidx.compose.foundation.text.LegacyTextFieldState under the name textfield.FieldState (delegate = the TextDelegate; layoutResult()).
package textfield;

public final class FieldState {
    public final Delegate delegate;
    public LayoutProxy layoutResult;

    public FieldState(Delegate delegate) {
        this.delegate = delegate;
    }

    public final LayoutProxy layoutResult() {
        return this.layoutResult;
    }

    /** TextDelegate: the text being laid out. */
    public static final class Delegate {
        public final text.TextValue text;

        public Delegate(text.TextValue text) {
            this.text = text;
        }
    }
}
