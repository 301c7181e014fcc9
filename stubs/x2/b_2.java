// Stand-in for the Compose popup/dialog composable (onDismissRequest, properties, content) (as a).
package x2;

/** The popup: runs its content. */
public final class b_2 {
    private b_2() {
    }

    public static void a(Object onDismissRequest, Object properties, Object content, Object composer, int changed) {
        p5.Slots.run(content, composer);
    }
}
