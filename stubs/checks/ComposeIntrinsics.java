// Stand-in for kotlin.jvm.internal.Intrinsics under the name checks.ComposeIntrinsics; an x4.i_2.
package checks;

public final class ComposeIntrinsics extends x4.i_2 {
    private ComposeIntrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        d(value, expression);
    }

    public static void checkNotNull(Object value) {
        b(value);
    }
}
