// Stand-in for a Compose foundation composable taking a modifier and an index (as b): draws nothing.
package y;

/** Draws nothing. */
public final class c_2 {
    private c_2() {
    }

    public static void b(Object modifier, Object composer, int changed, int index) {
    }
}
