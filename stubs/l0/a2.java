// Stand-in for androidx.compose.runtime.Recomposer: c = its lock, u = its state, h_3 = the states invalidated since the last frame.
package l0;

public final class a2 {
    public final Object c = new Object();
    public final k1_2 u = new k1_2(x1_2.Idle, h_2.j);
    public final h.l0_2 h_3 = new h.l0_2();

    /** The frame awaiter to resume now that there is work; none waits here (compositions recompose on invalidate). */
    public final Object y() {
        return null;
    }
}
