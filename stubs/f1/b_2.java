// Stand-in for androidx.compose.ui.geometry.Offset boxed (a = x and y as floats in the high and low 32 bits; b = equals of two packed offsets); the other Offset names extend it.
package f1;

public class b_2 {
    public final long a;

    public b_2(long packed) {
        this.a = packed;
    }

    public static boolean b(long first, long second) {
        return first == second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return Offset.describe(a);
    }
}
