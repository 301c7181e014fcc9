// Stand-in for androidx.compose.ui.input.pointer.PointerInputEvent under the name h0.o_2 (only passed on to the event producer).
package h0;

public final class o_2 {
    /** Uptime of the event in milliseconds. */
    public final long a;

    /** In its other use (new o_2(17)), the x and y velocity trackers of mouse-wheel scrolling. */
    public final t1.d_2 e = new t1.d_2();
    public final t1.d_2 f = new t1.d_2();

    public o_2(long uptimeMillis) {
        this.a = uptimeMillis;
    }
}
