// Stand-in for kotlin.collections joinToString as R8 outlined it (list, separator, transform, default mask) (as a).
package x2;

import java.util.List;

/** joinToString. */
public final class a_2 {
    private a_2() {
    }

    /** The elements' strings joined by separator (no prefix or postfix). */
    public static String a(List list, String separator, Object transform, int defaults) {
        StringBuilder out = new StringBuilder();
        int count = 0;
        for (Object element : list) {
            if (count++ > 0) {
                out.append(separator);
            }
            out.append(transform instanceof w4.c_2 ? ((w4.c_2) transform).h(element) : String.valueOf(element));
        }
        return out.toString();
    }
}
