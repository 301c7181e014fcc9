// Stand-in for the merged class l4.o_2 under its other spelling l4.e_2 (B = Int.sp, a as l4.o_2.a); both hand on to l4.o_2.
package l4;

public final class e_2 {
    private e_2() {
    }

    public static long B(int value) {
        return o_2.B(value);
    }

    public static long a(int first, int second) {
        return o_2.a(first, second);
    }
}
