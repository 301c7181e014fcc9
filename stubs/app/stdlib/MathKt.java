// Stand-in for androidx.compose.ui.unit.TextUnitKt (sp, pack) and kotlin.comparisons maxOf under the name app.stdlib.MathKt; hands on to l4.o_2.
package app.stdlib;

public final class MathKt {
    private MathKt() {
    }

    /** Int.sp. */
    public static long sp(int value) {
        return l4.o_2.B(value);
    }

    /** pack(unitType, value): a TextUnit. */
    public static long pack(long unitType, float value) {
        return l4.o_2.F(unitType, value);
    }

    /** maxOf(a, b): a unless b is greater. */
    public static Object maxOf(Comparable first, Comparable second) {
        return l4.o_2.E(first, second);
    }
}
