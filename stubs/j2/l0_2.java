// Stand-in for androidx.compose.ui.text.TextLayoutResult (b = multiParagraph); also a text.ItemSource and a j2.TextLayout.
package j2;

public final class l0_2 extends text.ItemSource implements TextLayout {
    public final text.MultiLineText b;

    public l0_2(text.MultiLineText paragraph, long size, boolean overflow) {
        super(paragraph, size, overflow);
        this.b = paragraph;
    }
}
