// Stand-in for androidx.compose.ui.text.TextStyle under the name app.text.TextStyle (a j2.p0_2; copy = j2.p0_2.a).
package app.text;

public final class TextStyle extends j2.p0_2 {
    public TextStyle(long color, long fontSize, n2.k_2 fontWeight, long letterSpacing, int textAlign, long lineHeight, int mask) {
        super(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, mask);
    }

    public static TextStyle copy(j2.p0_2 style, long color, long fontSize, n2.k_2 fontWeight, long letterSpacing, int mask) {
        j2.p0_2 copy = a(style, color, fontSize, fontWeight, letterSpacing, mask);
        TextStyle.SpanStyle span = copy.spanStyle;
        // Only these six attributes survive the rebuild, whereas Compose's TextStyle.copy keeps
        // every attribute it is not given.
        return new TextStyle(span.color, span.fontSize, span.fontWeight, span.letterSpacing, copy.textAlign, copy.lineHeight, 0);
    }
}
