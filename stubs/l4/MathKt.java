// Stand-in for androidx.compose.ui.util.MathHelpersKt packFloats under the name l4.MathKt (first float in the high 32 bits, second in the low).
package l4;

public final class MathKt {
    private MathKt() {
    }

    public static long packFloats(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
