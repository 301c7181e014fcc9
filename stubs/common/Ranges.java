// Stand-in under the name common.Ranges for kotlin coerceIn(Int); an a.a_2.
package common;

public final class Ranges extends a.a_2 {
    private Ranges() {
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return t(value, minimum, maximum);
    }
}
