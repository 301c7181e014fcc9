// Stand-in for the component library's Slider composable (as a).
package p5;

/** Slider: draws nothing; the value stays with the caller. */
public final class e1_2 {
    private e1_2() {
    }

    public static void a(Object value, Object onValueChange, Object modifier, Object enabled, Object valueRange,
                         Object onValueChangeFinished, Object height, Object colors, Object effect, Object keyPoints,
                         Object composer, int changed) {
    }
}
