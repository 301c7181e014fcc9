// Stand-in for the Color equals/toString helpers under the name g1.AnimatedFloat (the same functions as g1.s_2.c and g1.s_2.i).
package g1;

public final class AnimatedFloat {
    /** Read by hashCode code before hashing colours (g1.s_2.h). */
    public static final int stable = s_2.h;

    private AnimatedFloat() {
    }

    public static boolean sameColor(long first, long second) {
        return s_2.c(first, second);
    }

    public static String colorToString(long color) {
        return s_2.i(color);
    }
}
