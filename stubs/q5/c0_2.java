// Stand-in for the component library's preference rows: SuperArrow as e, SuperSwitch as i.
package q5;

/** Preference rows; they draw nothing. */
public final class c0_2 {
    private c0_2() {
    }

    /** A row with an arrow that runs onClick when tapped. */
    public static void e(Object title, Object modifier, Object summary, Object onClick, Object enabled,
                         Object composer, int changed, int defaults) {
    }

    /** A row with a switch. */
    public static void i(Object checked, Object onCheckedChange, Object title, Object modifier, Object summary,
                         Object enabled, Object composer, int changed, int defaults) {
    }
}
