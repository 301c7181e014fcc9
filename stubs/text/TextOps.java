// Stand-in for kotlin.text.StringsKt under the name text.TextOps (trim, contains); a d5.b_2.
package text;

public final class TextOps extends d5.b_2 {
    private TextOps() {
    }

    public static CharSequence trim(CharSequence text) {
        return R(text);
    }

    /** contains(other), case-sensitive. */
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }
}
