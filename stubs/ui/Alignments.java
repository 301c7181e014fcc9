// Stand-in for androidx.compose.ui.Alignment.Companion under the name ui.Alignments (TOP_START and DEFAULT are TopStart, CONTENT is Center).
package ui;

public final class Alignments {
    public static final z0.h_2 TOP_START = z0.c_2.h;
    public static final z0.h_2 DEFAULT = z0.c_2.h;
    public static final z0.h_2 CONTENT = z0.c_2.d;

    private Alignments() {
    }
}
