// Stand-in for the R8 RecordTag under the name style.ColorUtils, with app colour helpers (resolveStyle = a1.a_2.c, fillColorFor); an a1.a_2.
package style;

public abstract class ColorUtils extends a1.a_2 {
    public static int resolveStyle(int style, android.content.Context context) {
        return c(style, context);
    }

    /** The fill of a style: the accent when selected, the style's surface otherwise. */
    public static int fillColorFor(int style, boolean selected) {
        return selected ? ACCENT : fill(style);
    }
}
