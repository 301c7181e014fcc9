// Stand-in for androidx.compose.ui.text.TextStyle (a = copy$default); also a j2.TextStyle.
package j2;

public class p0_2 extends TextStyle {
    /** TextUnit.Unspecified and TextAlign.Unspecified. */
    static final long UNSPECIFIED_UNIT = 0x7FC00000L;
    static final int UNSPECIFIED_ALIGN = Integer.MIN_VALUE;

    public final int textAlign;
    public final long lineHeight;

    /**
     * The mask numbers the constructor parameters as Compose does (0 color, 1 fontSize, 2
     * fontWeight, 7 letterSpacing, 15 textAlign, 17 lineHeight); a set bit leaves that one
     * unspecified.
     */
    public p0_2(long color, long fontSize, n2.k_2 fontWeight, long letterSpacing, int textAlign, long lineHeight, int mask) {
        super(new SpanStyle((mask & 1) != 0 ? g1.s_2.g : color, (mask & 2) != 0 ? UNSPECIFIED_UNIT : fontSize,
                (mask & 4) != 0 ? null : fontWeight, (mask & 128) != 0 ? UNSPECIFIED_UNIT : letterSpacing));
        this.textAlign = (mask & 32768) != 0 ? UNSPECIFIED_ALIGN : textAlign;
        this.lineHeight = (mask & 131072) != 0 ? UNSPECIFIED_UNIT : lineHeight;
    }

    /** copy(color, fontSize, fontWeight, letterSpacing): a set mask bit (0, 1, 2, 7) keeps the style's own value. */
    public static p0_2 a(p0_2 style, long color, long fontSize, n2.k_2 fontWeight, long letterSpacing, int mask) {
        SpanStyle span = style.spanStyle;
        return new p0_2((mask & 1) != 0 ? span.color : color, (mask & 2) != 0 ? span.fontSize : fontSize,
                (mask & 4) != 0 ? span.fontWeight : fontWeight, (mask & 128) != 0 ? span.letterSpacing : letterSpacing,
                style.textAlign, style.lineHeight, 0);
    }
}
