package a1;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An R8-merged class: the RecordTag (the base of the records; a plain abstract class) and outlines
 * (t compositeKeyHash update, o/r string concat, i/j hash mixing, v AutoCloseable.close), merged with
 * the app's colour-mode helpers (c resolves a mode, b a mode's content colour, fill its surface) and
 * B (TileShape.valueOf).
 */
public abstract class a_2 {
    /** The content (text) colour of a light mode. */
    protected static final int DARK_CONTENT = -14671580;
    /** The accent colour. */
    protected static final int ACCENT = 0xFF3482F6;

    /** Outlined Updater.set(compositeKeyHash) followed by the node's apply hook. */
    public static void t(int compositeKeyHash, l0.t_2 composer, y1.e_2 setCompositeKeyHash, l0.t_2 applyComposer, y1.d_2 apply) {
        l0.u_2.p(composer, compositeKeyHash, setCompositeKeyHash);
        l0.u_2.t(applyComposer, apply);
    }

    /** Outlined string concatenation: prefix + value. */
    public static String o(String prefix, Object value) {
        return prefix + value;
    }

    /** Outlined StringBuilder: prefix + number + suffix. */
    public static StringBuilder r(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /** Outlined hash step: (hash + Boolean.hashCode(value)) * factor. */
    public static int i(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Outlined hash step: (hash + Long.hashCode(value)) * factor. */
    public static int j(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Outlined AutoCloseable.close(). */
    public static void v(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    /** Tile shape by name (an unboxed enum's valueOf): RECTANGLE 1, CAPSULE 2, CIRCLE 3. */
    public static int B(String name) {
        switch (name) {
            case "RECTANGLE":
                return 1;
            case "CAPSULE":
                return 2;
            case "CIRCLE":
                return 3;
            default:
                throw new IllegalArgumentException("No enum constant TileShape." + name);
        }
    }

    /**
     * Resolves a colour mode for a context: the light/dark pair 10 and 11 follows the night mode of
     * the context's configuration (11 at night, 10 by day); other modes, and any mode without a
     * context, stay as they are.
     */
    public static int c(int mode, Context context) {
        if (context == null || (mode != 10 && mode != 11)) {
            return mode;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 11 : 10;
    }

    /** The content colour of a mode: white on the dark mode 11, dark grey on every other mode. */
    public static int b(int mode) {
        return mode == 11 ? -1 : DARK_CONTENT;
    }

    /** The surface fill of a mode: dark for mode 11, light otherwise. */
    protected static int fill(int mode) {
        return mode == 11 ? 0xFF2C2C2E : 0xFFF2F2F7;
    }
}
