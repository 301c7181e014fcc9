package app.colors;

/** The app's colour-mode helpers (colorOf, resolveColorMode, alphaFor: a shape's fill) and the spellings of the date-pattern tokens (f); an a1.a_2. */
public abstract class ColorUtils extends a1.a_2 {
    /** Spellings of the date-pattern tokens 1 to 19 (see DatePatternUtil); a token that is a prefix of another comes after it. */
    private static final String[] TOKENS = {"yyyy", "yy", "MM", "M", "LM", "dd", "d", "LD", "EEEE", "B", "a",
            "HH", "H", "hh", "h", "mm", "ss", "SC", "Q"};

    public static int colorOf(int mode) {
        return b(mode);
    }

    public static int resolveColorMode(int mode, android.content.Context context) {
        return c(mode, context);
    }

    /** The fill of a shape mode: the accent when highlighted, the mode's surface otherwise. */
    public static int alphaFor(int mode, boolean highlight) {
        return highlight ? ACCENT : fill(mode);
    }

    /** The spelling of date-pattern token tok (1 to 19). */
    public static String f(int token) {
        return TOKENS[token - 1];
    }
}
