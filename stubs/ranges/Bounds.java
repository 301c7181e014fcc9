// Stand-in for kotlin.ranges coerceIn under the name ranges.Bounds (clampInt, clampFloat); an a.a_2.
package ranges;

public final class Bounds extends a.a_2 {
    private Bounds() {
    }

    public static int clampInt(int value, int minimum, int maximum) {
        return t(value, minimum, maximum);
    }

    public static float clampFloat(float value, float minimum, float maximum) {
        return s(value, minimum, maximum);
    }
}
