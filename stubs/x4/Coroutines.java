// Stand-in for kotlin.jvm.internal.Intrinsics under the name x4.Coroutines; an x4.i_2.
package x4;

public final class Coroutines extends x4.i_2 {
    private Coroutines() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
