// Stand-in for androidx.compose.foundation.layout PaddingKt/SpacerKt under the name app.layout.LayoutHelpers (padding, Spacer).
package app.layout;

@SuppressWarnings("unchecked")
public final class LayoutHelpers {
    /** Modifier.padding(horizontal, vertical) with defaults: returned as it is. */
    public static <T> T paddingWithDefaults(Object modifier, float horizontal, float vertical, int defaults) {
        return (T) modifier;
    }

    /** Modifier.padding(horizontal, vertical). */
    public static <T> T padding(Object modifier, float horizontal, float vertical) {
        return (T) modifier;
    }

    /** Spacer(modifier): takes space only, so nothing is emitted. */
    public static void spacer(Object composer, Object modifier) {
    }
}
