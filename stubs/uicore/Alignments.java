// Stand-in for androidx.compose.ui.Alignment.Companion under the name uicore.Alignments (the 2D alignments, as z0.c_2).
package uicore;

import z0.h_2;

/**
 * Has no Center member, unlike Compose's Alignment.Companion, which provides Center.
 */
public final class Alignments {
    public static final h_2 topStart = z0.c_2.h;
    public static final h_2 topCenter = new h_2(0.0F, -1.0F);
    public static final h_2 topEnd = new h_2(1.0F, -1.0F);
    public static final h_2 centerStart = z0.c_2.g;
    public static final h_2 centerEnd = z0.c_2.i;
    public static final h_2 bottomStart = new h_2(-1.0F, 1.0F);
    public static final h_2 bottomCenter = z0.c_2.k;
    public static final h_2 bottomEnd = new h_2(1.0F, 1.0F);

    private Alignments() {
    }
}
