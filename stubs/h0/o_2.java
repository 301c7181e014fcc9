// Stand-in for androidx.compose.ui.input.pointer.PointerInputEvent under the name h0.o_2 (only passed on to the event producer).
package h0;

public final class o_2 {
    /** Uptime of the event in milliseconds. */
    public final long a;

    public o_2(long uptimeMillis) {
        this.a = uptimeMillis;
    }
}
