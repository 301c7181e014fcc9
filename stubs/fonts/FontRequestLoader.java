// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig (its metadata loader as loader).
package fonts;

/** An EmojiCompat config that loads its metadata through a font request. */
public class FontRequestLoader {
    public final FontLoaderImpl loader;

    public FontRequestLoader(FontLoaderImpl loader) {
        this.loader = loader;
    }
}
