// Stand-in for the component library's dialog composable (SuperDialog as a) and its R8-merged int field a.
package q5;

/** The dialog: while shown it runs its content. */
public final class o0_2 {
    /** A merged int constant of the dialog's class (no value is read from it). */
    public static int a;

    private o0_2() {
    }

    public static void a(Object show, Object modifier, Object p2, Object p3, Object width, Object height, Object onDismiss,
                         Object onConfirm, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13,
                         Object content, Object composer, int changed, int defaults) {
        if (Boolean.TRUE.equals(show)) {
            p5.Slots.run(content, composer);
        }
    }
}
