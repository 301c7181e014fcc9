// Stand-in for androidx.compose.foundation.layout.Arrangement under the name r.Arrangement (start = r.h_2.a).
package r;

public final class Arrangement {
    public static final p_2 start = h_2.a;
}
