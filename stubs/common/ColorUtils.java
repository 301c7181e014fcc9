// Stand-in for the R8 RecordTag and outlines under the name common.ColorUtils (appendToString, hashLong); an a1.a_2.
package common;

public abstract class ColorUtils extends a1.a_2 {
    /** builder + value + end, as a string. */
    public static String appendToString(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int hashLong(long value, int hash, int factor) {
        return j(value, hash, factor);
    }
}
