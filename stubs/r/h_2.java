// Stand-in for androidx.compose.foundation.layout.Arrangement (a = Start, b = Top, c = Center, d = SpaceBetween).
package r;

public final class h_2 {
    public static final p_2 a = new p_2(0, 0.0F);
    public static final p_2 b = new p_2(1, 0.0F);
    public static final p_2 c = new p_2(2, 0.0F);
    public static final p_2 d = new p_2(3, 0.0F);
}
