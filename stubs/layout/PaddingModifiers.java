// Stand-in for androidx.compose.foundation.layout.PaddingKt under the name layout.PaddingModifiers (padding/withPadding = r.b_2.p).
package layout;

@SuppressWarnings("unchecked")
public final class PaddingModifiers {
    /** Modifier.padding(start, top, end, bottom): returned as it is, as the modifier type the caller declares. */
    public static <T> T padding(Object modifier, float start, float top, float end, float bottom, int defaults) {
        return (T) modifier;
    }

    public static <T> T withPadding(Object modifier, float start, float top, float end, float bottom, int defaults) {
        return (T) modifier;
    }
}
