// Stand-in for androidx.compose.ui.Alignment.Companion under the name app.modifier.Alignments (the z0.c_2 constants).
package app.modifier;

public final class Alignments {
    public static final z0.h_2 center = z0.c_2.d;
    public static final z0.g_2 centerVertically = z0.c_2.n;
    public static final z0.f_2 centerHorizontally = z0.c_2.p;

    private Alignments() {
    }
}
