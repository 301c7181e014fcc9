// Stand-in for kotlin.jvm.internal.Intrinsics under the name app.runtime.Coroutines; an x4.i_2.
package app.runtime;

public final class Coroutines extends x4.i_2 {
    private Coroutines() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        e(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        d(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
