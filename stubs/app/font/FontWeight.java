// Stand-in for androidx.compose.ui.text.font.FontWeight under the name app.font.FontWeight (an n2.k_2; strong = Bold, normal = Normal).
package app.font;

public final class FontWeight extends n2.k_2 {
    public static final FontWeight strong = new FontWeight(700);
    public static final FontWeight normal = new FontWeight(400);

    public FontWeight(int weight) {
        super(weight);
    }
}
