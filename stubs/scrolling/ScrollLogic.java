// Stand-in for androidx.compose.foundation.gestures.ScrollingLogic (scope = the scrollBy function, Float to consumed Float).
package scrolling;

public class ScrollLogic {
    public final boolean vertical;
    public final boolean reverseDirection;
    public final Object scope;

    public ScrollLogic(boolean vertical, boolean reverseDirection, Object scope) {
        this.vertical = vertical;
        this.reverseDirection = reverseDirection;
        this.scope = scope;
    }

    public final float reverseIfNeeded(float value) {
        return reverseDirection ? -value : value;
    }

    /** The delta as a packed Offset on this orientation's axis. */
    public final long toOffset(float value) {
        float x = vertical ? 0.0F : value;
        float y = vertical ? value : 0.0F;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** This orientation's axis of a packed Offset. */
    public final float toFloat(long offset) {
        return Float.intBitsToFloat((int) (vertical ? offset & 0xFFFFFFFFL : offset >> 32));
    }

    /** Scrolls by delta through the scope and returns the consumed part as a packed Offset. */
    public final long dispatchScroll(Object scope, long delta, int source) {
        if (!(scope instanceof w4.c_2)) {
            return 0L;
        }
        Object consumed = ((w4.c_2) scope).h(Float.valueOf(toFloat(delta)));
        return toOffset(consumed instanceof Number ? ((Number) consumed).floatValue() : 0.0F);
    }
}
