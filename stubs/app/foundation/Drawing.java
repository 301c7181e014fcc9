// Stand-in for androidx.compose.foundation functions under the name app.foundation.Drawing (background = m.k_2.f, icon = m.k_2.c).
package app.foundation;

public final class Drawing {
    /** Modifier.background(color, shape): returned as it is, as the modifier type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T background(Object modifier, long color, Object shape) {
        return (T) modifier;
    }

    /** Image(imageVector, modifier, colorFilter): draws nothing in the stand-in. */
    public static void icon(Object imageVector, Object modifier, Object colorFilter, Object composer) {
    }
}
