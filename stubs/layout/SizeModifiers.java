// Stand-in for androidx.compose.foundation.layout.SizeKt under the name layout.SizeModifiers (size, withDimension, withDimensions).
package layout;

@SuppressWarnings("unchecked")
public final class SizeModifiers {
    /** Modifier.size(size): returned as it is, as the modifier type the caller declares. */
    public static <T> T size(Object modifier, float size) {
        return (T) modifier;
    }

    public static <T> T withDimension(Object modifier, float size) {
        return (T) modifier;
    }

    /** Modifier.size(width, height). */
    public static <T> T withDimensions(Object modifier, float width, float height) {
        return (T) modifier;
    }
}
