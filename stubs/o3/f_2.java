// Stand-in for androidx.emoji2.text.EmojiCompat.GlyphChecker.
package o3;

/** Decides whether the system font can draw an emoji. */
public interface f_2 {
}
