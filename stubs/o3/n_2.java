// Stand-in for androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback (handleEmoji as g, getResult as a).
package o3;

/** Told of each emoji found while processing text; gives the result at the end. */
public interface n_2 {
    /** Handles the emoji at [start, end); returns whether processing goes on. */
    boolean g(CharSequence text, int start, int end, s_2 emoji);

    Object a();
}
