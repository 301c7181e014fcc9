// Stand-in for the same font-request EmojiCompat config under the name one version uses; a FontRequestLoader.
package fonts;

/** The font-request config. */
public final class FontConfig extends FontRequestLoader {
    public FontConfig(FontLoaderImpl loader) {
        super(loader);
    }
}
