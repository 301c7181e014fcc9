// Stand-in for androidx.compose.foundation.gestures.MouseWheelScrollingLogic.MouseWheelScrollDelta (a = the packed offset, b = uptime ms, c = apply at once; a(other) = plus).
package o;

public final class g1_2 {
    public final long a;
    public final long b;
    public final boolean c;

    public g1_2(long offset, long timeMillis, boolean immediate) {
        this.a = offset;
        this.b = timeMillis;
        this.c = immediate;
    }

    /** The two deltas as one: offsets added, the later time, immediate when either is. */
    public final g1_2 a(g1_2 other) {
        return new g1_2(f1.b_2.e(this.a, other.a), Math.max(this.b, other.b), this.c || other.c);
    }
}
