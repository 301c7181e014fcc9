// Stand-in for kotlin.text.StringsKt (Q = take, R = trim).
package d5;

public class b_2 {
    protected b_2() {
    }

    /** take(n): the first n characters. */
    public static String Q(String text, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    /** trim: without leading and trailing whitespace (Kotlin's isWhitespace). */
    public static CharSequence R(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    private static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }
}
