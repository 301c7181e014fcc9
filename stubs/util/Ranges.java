// Stand-in for kotlin.ranges coerceIn(Int) under the name util.Ranges (clamp); an a.a_2.
package util;

public final class Ranges extends a.a_2 {
    private Ranges() {
    }

    public static int clamp(int value, int minimum, int maximum) {
        return t(value, minimum, maximum);
    }
}
