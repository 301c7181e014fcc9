// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer / EmojiMetadata (cache flags c, getMetadataItem as b).
package o3;

import metadata.MetadataTable;

/** One emoji of the font: its metadata table, and c, the cached glyph-check bits. */
public final class s_2 {
    public int c;
    private final MetadataTable item;

    public s_2(MetadataTable item) {
        this.item = item;
    }

    public n4.f_2 b() {
        return item;
    }

    /** The metadata table as the version using FlatTable reads it. */
    public flatbuffer.FlatTable table() {
        return item;
    }

    /** The metadata table as the version using MetadataTable reads it. */
    public MetadataTable getMetadata() {
        return item;
    }
}
