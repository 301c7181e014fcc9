// Stand-in for androidx.compose.ui.text.font.FontWeight under the name n2.FontWeight (an n2.k_2; emphasis = Medium).
package n2;

public final class FontWeight extends k_2 {
    public static final FontWeight emphasis = new FontWeight(500);

    public FontWeight(int weight) {
        super(weight);
    }
}
