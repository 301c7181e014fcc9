// Stand-in for the Color helpers under the name graphics.AnimatedFloat: equals (g1.s_2.c), toString (g1.s_2.i), Color.Black.
package graphics;

public final class AnimatedFloat {
    /** Color.Black, the default fill of icon paths. */
    public static final long defaultValue = g1.s_2.b;
    /** Read by hashCode code before hashing colours (g1.s_2.h). */
    public static final int hashBase = g1.s_2.h;

    private AnimatedFloat() {
    }

    public static boolean areEqual(long first, long second) {
        return g1.s_2.c(first, second);
    }

    public static String format(long color) {
        return g1.s_2.i(color);
    }
}
