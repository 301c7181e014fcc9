// Stand-in for androidx.compose.foundation.ScrollingLayoutNode (r = the scroll state, s = vertical).
package m;

public final class f1_2 {
    public ScrollState r;
    public boolean s;

    public f1_2(ScrollState state, boolean vertical) {
        this.r = state;
        this.s = vertical;
    }
}
