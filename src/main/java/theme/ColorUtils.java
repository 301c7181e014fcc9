package theme;

/** The app's colour-mode helpers for the control cards (mode resolution, content, fill, accent and card background colours); an a1.a_2. */
public abstract class ColorUtils extends a1.a_2 {
    public static int resolveTheme(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int resolveMode(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int primaryColor(int mode) {
        return b(mode);
    }

    public static int baseColor(int mode) {
        return b(mode);
    }

    /** A mode is dark when its content colour is white. */
    public static boolean isDarkTheme(int mode) {
        return b(mode) == -1;
    }

    public static int fillColor(int mode) {
        return fill(mode);
    }

    public static int accentColor(int mode) {
        return ACCENT;
    }

    /** A card background: the accent for an accented card, the mode's surface otherwise. */
    public static int backgroundColor(int mode, boolean accented) {
        return accented ? ACCENT : fill(mode);
    }
}
