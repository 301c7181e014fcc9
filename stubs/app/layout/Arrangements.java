// Stand-in for androidx.compose.foundation.layout.Arrangement under the name app.layout.Arrangements (start = r.h_2.a, center = r.h_2.c).
package app.layout;

public final class Arrangements {
    public static final r.p_2 start = r.h_2.a;
    public static final r.p_2 center = r.h_2.c;
}
