// Stand-in for androidx.compose.foundation.gestures.ScrollingLogic (d = orientation; d(float)/e(offset) = reverseIfNeeded; g, i = the offset on the axis; h = the axis value as an offset; a = the scrollable state; c = perform the scroll; k = nested-scroll source).
package o;

public class l2_2 {
    public final l1_2 d;
    public final boolean reverse;
    public final State a;
    public Object k;

    public l2_2(l1_2 orientation, boolean reverse, State state) {
        this.d = orientation;
        this.reverse = reverse;
        this.a = state;
    }

    public final float d(float value) {
        return reverse ? -value : value;
    }

    public final long e(long offset) {
        return reverse ? pack(-x(offset), -y(offset)) : offset;
    }

    public final float g(long offset) {
        return d == l1_2.Horizontal ? x(offset) : y(offset);
    }

    public final float i(long offset) {
        return g(offset);
    }

    public final long h(float value) {
        return d == l1_2.Horizontal ? pack(value, 0.0f) : pack(0.0f, value);
    }

    /** Scrolls the state by the offset on the axis and returns the part it took, as an offset. */
    public final long c(Object source, long offset, int kind) {
        return h(a.scrollBy(g(offset)));
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** ScrollableState: a position between min and max (c = canScrollForward, a = canScrollBackward). */
    public static final class State {
        public float value;
        public final float min;
        public final float max;

        public State(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public final boolean c() {
            return value < max;
        }

        public final boolean a() {
            return value > min;
        }

        public final float scrollBy(float delta) {
            float next = Math.max(min, Math.min(max, value + delta));
            float consumed = next - value;
            value = next;
            return consumed;
        }
    }
}
