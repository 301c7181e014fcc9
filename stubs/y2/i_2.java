// Stand-in for androidx.compose.ui.viewinterop.AndroidView (as b).
package y2;

/** AndroidView: no view tree is composed here, so neither factory nor update runs. */
public final class i_2 {
    private i_2() {
    }

    public static void b(Object factory, Object modifier, Object update, Object composer, int changed, int defaults) {
    }
}
