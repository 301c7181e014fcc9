// Stand-in for kotlin.jvm.internal.Intrinsics under the name intrinsics.Coroutines; an x4.i_2.
package intrinsics;

public final class Coroutines extends x4.i_2 {
    private Coroutines() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static void checkNotNull(Object value) {
        b(value);
    }
}
