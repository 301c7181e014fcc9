// Stand-in for androidx.compose.ui.input.pointer.PointerInputChange (a id, c position, d pressed, g previous position, h previous pressed, i type, j scroll delta; a() consume, b() isConsumed).
package s1;

public final class u_2 {
    public final long a;
    public final long c;
    public final boolean d;
    public final long g;
    public final boolean h;
    public final int i;
    public final long j;
    public boolean consumed;
    /** Uptime of the change in milliseconds (0 unless the producer sets it). */
    public long b;

    public u_2(long id, long position, boolean pressed, long previousPosition, boolean previousPressed, int type, long scrollDelta) {
        this.a = id;
        this.c = position;
        this.d = pressed;
        this.g = previousPosition;
        this.h = previousPressed;
        this.i = type;
        this.j = scrollDelta;
    }

    /** consume(). */
    public final void a() {
        this.consumed = true;
    }

    /** isConsumed. */
    public final boolean b() {
        return this.consumed;
    }
}
