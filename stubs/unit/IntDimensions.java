// Stand-in for androidx.compose.ui.unit.IntSize boxed under the name unit.IntDimensions (packed; same = equals); a v2.l_2.
package unit;

public class IntDimensions extends v2.l_2 {
    public final long packed;

    public IntDimensions(long packed) {
        super(packed);
        this.packed = packed;
    }

    public static boolean same(long first, long second) {
        return first == second;
    }
}
