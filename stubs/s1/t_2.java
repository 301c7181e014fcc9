// Stand-in for androidx.compose.ui.input.pointer.PointerEventKt (b = changedToDown, g = positionChangeInternal).
package s1;

public final class t_2 {
    private t_2() {
    }

    /** changedToDown(): not consumed, was up, is down. */
    public static boolean b(u_2 change) {
        return !change.b() && !change.h && change.d;
    }

    /** positionChangeInternal(ignoreConsumed): position minus previous position (packed), zero when consumed unless ignored. */
    public static long g(u_2 change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.b()) {
            return 0L;
        }
        float x = Float.intBitsToFloat((int) (change.c >> 32)) - Float.intBitsToFloat((int) (change.g >> 32));
        float y = Float.intBitsToFloat((int) change.c) - Float.intBitsToFloat((int) change.g);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
