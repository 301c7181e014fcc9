// Stand-in for androidx.compose.ui.unit.DpSize on its packed long (b = width in the high 32 bits, a = height in the low 32 bits).
package v2;

public final class h_2 {
    private h_2() {
    }

    public static float a(long size) {
        return Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
    }

    public static float b(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }
}
