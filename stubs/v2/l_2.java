// Stand-in for androidx.compose.ui.unit.IntSize boxed (a = width in the high 32 bits, height in the low 32 bits); unit.IntDimensions extends it.
package v2;

public class l_2 {
    public final long a;

    public l_2(long packed) {
        this.a = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l_2 && ((l_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return (int) (a >> 32) + " x " + (int) a;
    }
}
