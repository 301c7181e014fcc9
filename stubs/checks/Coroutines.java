// Stand-in for kotlin.jvm.internal.Intrinsics under the name checks.Coroutines; an x4.i_2.
package checks;

public final class Coroutines extends x4.i_2 {
    private Coroutines() {
    }

    public static void requireValue(Object value, String expression) {
        d(value, expression);
    }

    public static void requireParam(Object value, String paramName) {
        e(value, paramName);
    }
}
