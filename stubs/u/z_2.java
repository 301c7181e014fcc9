// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState (e = the last index, d = the state holding the nearest item range).
package u;

public final class z_2 {
    public int e;
    public final l0.b1_2 d;

    public z_2(int index, l0.b1_2 range) {
        this.e = index;
        this.d = range;
    }
}
