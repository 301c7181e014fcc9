// Stand-in for androidx.compose.ui.text.TextLayoutResult under the name text.ItemSource (every j2.l0_2 is one; size = packed IntSize).
package text;

public class ItemSource {
    public final MultiLineText paragraph;
    public final long size;
    public final boolean overflow;

    public ItemSource(MultiLineText paragraph, long size, boolean overflow) {
        this.paragraph = paragraph;
        this.size = size;
        this.overflow = overflow;
    }

    public final float lineLeft(int line) {
        return this.paragraph.layout.getLineLeft(line);
    }

    public final float lineRight(int line) {
        return this.paragraph.layout.getLineRight(line);
    }

    /** Whether the text did not fit its width or line limit. */
    public final boolean hasOverflow() {
        return this.overflow;
    }
}
