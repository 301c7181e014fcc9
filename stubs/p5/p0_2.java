// Stand-in for the component library's Scaffold-like container composable (as a): runs its content.
package p5;

/** The container: its content (argument 11, (PaddingValues) -> Unit) is run with zero padding. */
public final class p0_2 {
    private p0_2() {
    }

    public static void a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7,
                         Object p8, Object containerColor, Object insets, Object content, Object composer, int changed) {
        Slots.run(content, new r.w0_2(0, 0, 0, 0), composer);
    }
}
