// Stand-in for androidx.compose.ui.geometry.Rect boxed under the name app.geometry.PackedRect (offset and size packed as longs).
package app.geometry;

public final class PackedRect {
    public final long offset;
    public final long size;

    public PackedRect(long offset, long size) {
        this.offset = offset;
        this.size = size;
    }
}
