// Stand-in for kotlin.jvm.internal.Intrinsics under the name check.ComposeIntrinsics; an x4.i_2.
package check;

public final class ComposeIntrinsics extends x4.i_2 {
    private ComposeIntrinsics() {
    }

    public static void checkNotNull(Object value) {
        b(value);
    }
}
