// Stand-in for the R8 StringBuilder outline under the name strings.StringBuilders (between = a1.a_2.r).
package strings;

public final class StringBuilders {
    public static StringBuilder between(int number, String prefix, String suffix) {
        return a1.a_2.r(number, prefix, suffix);
    }
}
