// Stand-in for R8 enum-unboxing helpers under the name app.enums.EnumOrdinals (values(n) = the unboxed values 1..n, ordinal(v) = v - 1).
package app.enums;

public final class EnumOrdinals {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
