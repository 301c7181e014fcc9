// Stand-in for androidx.compose.ui.text.TextRange helpers under the name j2.TextRanges (isCollapsed: start == end of a packed range).
package j2;

public final class TextRanges {
    private TextRanges() {
    }

    public static boolean isCollapsed(long range) {
        return (int) (range >> 32) == (int) range;
    }
}
