// Stand-in for kotlin.jvm.internal.Intrinsics under the name app.intrinsics.Checks; an x4.i_2.
package app.intrinsics;

public final class Checks extends x4.i_2 {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        b(value);
    }

    public static void checkExpression(Object value, String expression) {
        d(value, expression);
    }

    public static void checkParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
