// Stand-in for androidx.emoji2.text.flatbuffer.Table under the name one version uses; an n4.f_2.
package flatbuffer;

import java.nio.ByteBuffer;

/** A flatbuffer table: buffer and position name the same values as g and d. */
public class FlatTable extends n4.f_2 {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        super(buffer, position);
        this.buffer = buffer;
        this.position = position;
    }
}
