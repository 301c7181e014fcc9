package app.theme;

/** The app's colour-mode helpers (resolveColor/resolveMode resolve a mode for a context, toDisplayColor is its content colour); an a1.a_2. */
public abstract class ColorUtils extends a1.a_2 {
    public static int resolveColor(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int resolveMode(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int toDisplayColor(int mode) {
        return b(mode);
    }
}
