// Stand-in for androidx.compose.foundation.layout.PaddingKt under the name r.PaddingKt (padding = r.b_2.p).
package r;

public final class PaddingKt {
    public static z0.Modifier2 padding(z0.Modifier2 modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }
}
