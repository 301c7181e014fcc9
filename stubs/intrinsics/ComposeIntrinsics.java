// Stand-in for kotlin.jvm.internal.Intrinsics under the name intrinsics.ComposeIntrinsics; an x4.i_2.
package intrinsics;

public final class ComposeIntrinsics extends x4.i_2 {
    private ComposeIntrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        e(value, paramName);
    }
}
