// Stand-in for androidx.compose.ui.unit.Constraints (value = the packed long; maxWidth, maxHeight, constraintsOf = copy).
package v2;

/** Packed as 16 bits each for minWidth, maxWidth, minHeight, maxHeight from the high end; 0xFFFF is Infinity. */
public class Constraints {
    public static final int Infinity = Integer.MAX_VALUE;

    public final long value;

    public Constraints(long value) {
        this.value = value;
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) packed. */
    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ((long) encode(minWidth) << 48) | ((long) encode(maxWidth) << 32) | ((long) encode(minHeight) << 16)
                | encode(maxHeight);
    }

    /**
     * Any size is clamped to the range 0 to 65534 here, whereas the Compose Constraints factory
     * throws on negative, too-large or min-above-max values and packs its fields with variable bit
     * widths.
     */
    private static int encode(int size) {
        return size == Infinity ? 0xFFFF : Math.min(Math.max(size, 0), 0xFFFE);
    }

    private static int decode(long constraints, int shift) {
        int bits = (int) (constraints >>> shift) & 0xFFFF;
        return bits == 0xFFFF ? Infinity : bits;
    }

    static int minWidth(long constraints) {
        return decode(constraints, 48);
    }

    public static int maxWidth(long constraints) {
        return decode(constraints, 32);
    }

    static int minHeight(long constraints) {
        return decode(constraints, 16);
    }

    public static int maxHeight(long constraints) {
        return decode(constraints, 0);
    }

    /** copy$default: mask bits 1, 2, 4, 8 keep minWidth, maxWidth, minHeight, maxHeight of constraints. */
    public static long constraintsOf(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return pack((mask & 1) != 0 ? minWidth(constraints) : minWidth,
                (mask & 2) != 0 ? maxWidth(constraints) : maxWidth,
                (mask & 4) != 0 ? minHeight(constraints) : minHeight,
                (mask & 8) != 0 ? maxHeight(constraints) : maxHeight);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Constraints && ((Constraints) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        // An unbounded maximum prints as 2147483647 here, where Compose prints Infinity.
        return "Constraints(minWidth = " + minWidth(value) + ", maxWidth = " + maxWidth(value) + ", minHeight = "
                + minHeight(value) + ", maxHeight = " + maxHeight(value) + ")";
    }
}
