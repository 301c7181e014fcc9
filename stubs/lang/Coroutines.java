// Stand-in for kotlin.jvm.internal.Intrinsics under the name lang.Coroutines; an x4.i_2.
package lang;

public final class Coroutines extends x4.i_2 {
    private Coroutines() {
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
