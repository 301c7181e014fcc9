// Stand-in for androidx.compose.ui.geometry.Offset boxed (a = x and y as floats in the high and low 32 bits; b = equals of two packed offsets); the other Offset names extend it.
package f1;

public class b_2 {
    public final long a;

    public b_2(long packed) {
        this.a = packed;
    }

    /** plus: the sum of two packed offsets. */
    public static long e(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) + Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) first) + Float.intBitsToFloat((int) second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static boolean b(long first, long second) {
        return first == second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return Offset.describe(a);
    }
}
