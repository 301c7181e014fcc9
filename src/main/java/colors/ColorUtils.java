package colors;

/** The app's colour-mode helpers (resolveColor resolves a mode for a context, textColorFor is its content colour); an a1.a_2. */
public abstract class ColorUtils extends a1.a_2 {
    public static int resolveColor(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int textColorFor(int mode) {
        return b(mode);
    }
}
