// Stand-in for androidx.compose.foundation.layout.SizeKt under the name app.layout.Sizes (fill = r.e1_2.a; height, size).
package app.layout;

@SuppressWarnings("unchecked")
public final class Sizes {
    public static final FillModifier fill = (FillModifier) (Object) r.e1_2.a;

    /** Modifier.height(height): returned as it is, as the modifier type the caller declares. */
    public static <T> T height(Object modifier, float height) {
        return (T) modifier;
    }

    /** Modifier.size(size). */
    public static <T> T size(Object modifier, float size) {
        return (T) modifier;
    }
}
