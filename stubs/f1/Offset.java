// Stand-in for androidx.compose.ui.geometry.Offset under the name f1.Offset (isEqual, describe = toString); an f1.b_2.
package f1;

import java.util.Locale;

/**
 * Wraps b_2's equality and formats packed offsets to one decimal.
 */
public class Offset extends b_2 {
    public Offset(long packed) {
        super(packed);
    }

    public static boolean isEqual(long first, long second) {
        return b(first, second);
    }

    public static String describe(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        if (Float.isNaN(x) && Float.isNaN(y)) {
            return "Offset.Unspecified";
        }
        return String.format(Locale.ROOT, "Offset(%.1f, %.1f)", x, y);
    }
}
