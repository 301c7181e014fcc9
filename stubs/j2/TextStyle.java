// Stand-in for androidx.compose.ui.text.TextStyle under the name j2.TextStyle (every j2.p0_2 is one; spanStyle = the character styling).
package j2;

public class TextStyle {
    public final SpanStyle spanStyle;

    public TextStyle(SpanStyle spanStyle) {
        this.spanStyle = spanStyle;
    }

    /** SpanStyle: colour and font size (packed), weight and letter spacing (packed TextUnit). */
    public static final class SpanStyle {
        public final long color;
        public final long fontSize;
        public final n2.k_2 fontWeight;
        public final long letterSpacing;

        public SpanStyle(long color, long fontSize, n2.k_2 fontWeight, long letterSpacing) {
            this.color = color;
            this.fontSize = fontSize;
            this.fontWeight = fontWeight;
            this.letterSpacing = letterSpacing;
        }
    }
}
