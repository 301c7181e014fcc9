// Stand-in for androidx.compose.ui.text.TextStyleKt (h = resolveDefaults: unspecified values take Compose's defaults).
package j2;

public final class f0_2 {
    private f0_2() {
    }

    /** Black, 14.sp, Normal weight, 0.sp letter spacing, Start (Left for Ltr, Right for Rtl) alignment. */
    public static p0_2 h(p0_2 style, v2.m_2 direction) {
        TextStyle.SpanStyle span = style.spanStyle;
        long color = span.color == g1.s_2.g ? g1.s_2.b : span.color;
        long fontSize = (span.fontSize & 0xFF00000000L) == 0L ? l4.o_2.B(14) : span.fontSize;
        n2.k_2 weight = span.fontWeight == null ? new n2.k_2(400) : span.fontWeight;
        long spacing = (span.letterSpacing & 0xFF00000000L) == 0L ? l4.o_2.B(0) : span.letterSpacing;
        int align = style.textAlign == p0_2.UNSPECIFIED_ALIGN ? (direction == v2.m_2.Rtl ? 2 : 1) : style.textAlign;
        return new p0_2(color, fontSize, weight, spacing, align, style.lineHeight, 0);
    }
}
