// Stand-in for the component library's Icon composable (as c).
package p5;

/** Icon: draws nothing. */
public final class a0_2 {
    private a0_2() {
    }

    public static void c(Object imageVector, Object contentDescription, Object modifier, Object tint, Object composer,
                         int changed, int defaults) {
    }
}
