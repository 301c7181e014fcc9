// Stand-in for androidx.emoji2.text.flatbuffer.Table / MetadataItem (__offset as a, bb as g, bb_pos as d).
package n4;

import java.nio.ByteBuffer;

/** A flatbuffer table at position d of buffer g. */
public class f_2 {
    public ByteBuffer g;
    public int d;

    public f_2(ByteBuffer buffer, int position) {
        this.g = buffer;
        this.d = position;
    }

    /** The offset of the field in vtable slot vtableOffset, relative to d; 0 when absent. */
    public int a(int vtableOffset) {
        int vtable = d - g.getInt(d);
        int vtableSize = g.getShort(vtable);
        return vtableOffset < vtableSize ? g.getShort(vtable + vtableOffset) : 0;
    }
}
