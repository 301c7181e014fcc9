// Stand-in for androidx.compose.ui.Alignment.Companion under the name z0.Alignment (the z0.c_2 constants).
package z0;

public final class Alignment {
    public static final h_2 topStart = c_2.h;
    public static final g_2 centerVertically = c_2.n;

    private Alignment() {
    }
}
