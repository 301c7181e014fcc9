// Stand-in for androidx.compose.foundation functions under the name support.UiHelpers (isSystemInDarkTheme = m.k_2.m, background = m.k_2.f).
package support;

public final class UiHelpers {
    public static boolean isSystemInDarkTheme(Object composer) {
        return m.k_2.m(composer instanceof l0.t_2 ? (l0.t_2) composer : null);
    }

    /** Modifier.background(color, shape): returned as it is, as the modifier type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T background(Object modifier, long color, Object shape) {
        return (T) modifier;
    }
}
