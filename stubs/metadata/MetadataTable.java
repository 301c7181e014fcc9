// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem under the name one version uses (__offset as offset); a FlatTable.
package metadata;

import java.nio.ByteBuffer;

import flatbuffer.FlatTable;

/** One emoji's metadata table in the font's metadata buffer. */
public final class MetadataTable extends FlatTable {
    public MetadataTable(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public int offset(int vtableOffset) {
        return a(vtableOffset);
    }
}
