// Stand-in for the Compose foundation VerticalScrollLayoutModifier under the name y.b1_2 (a = scroller position, b = cursor offset, c = transformed text, d = text layout provider).
package y;

public final class b1_2 {
    public final x0_2 a;
    public final int b;
    public final o2.z_2 c;
    /** Returns the current y.z0_2, or null before the text is laid out. */
    public final w4.a_2 d;

    public b1_2(x0_2 scrollerPosition, int cursorOffset, o2.z_2 transformedText, w4.a_2 textLayoutResultProvider) {
        this.a = scrollerPosition;
        this.b = cursorOffset;
        this.c = transformedText;
        this.d = textLayoutResultProvider;
    }
}
