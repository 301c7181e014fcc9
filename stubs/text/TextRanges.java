// Stand-in for androidx.compose.ui.text.TextRange helpers under the name text.TextRanges (equalsRange; MARKER is read before unpacking and takes no part).
package text;

public final class TextRanges {
    public static final int MARKER = 0;

    private TextRanges() {
    }

    public static boolean equalsRange(long first, long second) {
        return first == second;
    }
}
