// Stand-in for androidx.compose.ui.draw.CacheDrawScope (cacheParams = BuildDrawCacheParams; onDraw wraps the draw block in a DrawResult).
package draw;

public final class CacheDrawScope {
    public Params cacheParams;

    /** onDraw(block): the result that draws with block. */
    public final DrawResult onDraw(w4.c_2 block) {
        return new DrawResult(block);
    }

    /** BuildDrawCacheParams: the packed size of the drawing area. */
    public interface Params {
        long size();
    }

    /** DrawResult: holds the block that draws on a DrawScope. */
    public static final class DrawResult {
        public final w4.c_2 block;

        public DrawResult(w4.c_2 block) {
            this.block = block;
        }
    }
}
