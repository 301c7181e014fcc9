// Stand-in for androidx.compose.ui.text.MultiParagraph under the name text.MultiLineText (over an android text Layout; d = getLineForOffset).
package text;

public final class MultiLineText {
    public final android.text.Layout layout;

    public MultiLineText(android.text.Layout layout) {
        this.layout = layout;
    }

    public final int lineForOffset(int offset) {
        return this.layout.getLineForOffset(offset);
    }

    public final float lineTop(int line) {
        return this.layout.getLineTop(line);
    }

    public final float lineBottom(int line) {
        return this.layout.getLineBottom(line);
    }

    /** getLineForOffset, boxed. */
    public final Object d(int offset) {
        return lineForOffset(offset);
    }
}
