// Stand-in for kotlin.text.StringsKt.toLongOrNull(radix) under the name text.NumberParser (parse); a d5.b_2.
package text;

public final class NumberParser extends d5.b_2 {
    private NumberParser() {
    }

    /** The number the text spells in the radix, or null. */
    public static Long parse(String text, int radix) {
        common.Ranges.requireRadix(radix);
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
