// Stand-in for androidx.compose.ui.Alignment.Companion (h TopStart, d Center, g CenterStart, i CenterEnd, k BottomCenter; m Top, n CenterVertically; o Start, p CenterHorizontally).
package z0;

public final class c_2 {
    public static final h_2 h = new h_2(-1.0F, -1.0F);
    public static final h_2 d = new h_2(0.0F, 0.0F);
    public static final h_2 g = new h_2(-1.0F, 0.0F);
    public static final h_2 i = new h_2(1.0F, 0.0F);
    public static final h_2 k = new h_2(0.0F, 1.0F);
    public static final g_2 m = new g_2(-1.0F);
    public static final g_2 n = new g_2(0.0F);
    public static final f_2 o = new f_2(-1.0F);
    public static final f_2 p = new f_2(0.0F);

    private c_2() {
    }
}
