// Stand-in for androidx.compose.foundation functions under the name foundation.FoundationUi (background = m.k_2.f, image = Image(painter, ...)).
package foundation;

public final class FoundationUi {
    /** Modifier.background(color, shape): returned as it is, as the modifier type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T background(Object modifier, long color, Object shape) {
        return (T) modifier;
    }

    /** Image(painter, modifier, contentDescription, alignment, alpha, colorFilter): draws nothing in the stand-in. */
    public static void image(Object painter, Object modifier, Object contentDescription, Object alignment, float alpha,
            Object colorFilter, Object composer, int changed, int defaults) {
    }
}
