// Stand-in for kotlin.jvm.internal.Intrinsics under the name runtime.ComposeIntrinsics; an x4.i_2.
package runtime;

public final class ComposeIntrinsics extends x4.i_2 {
    private ComposeIntrinsics() {
    }

    public static void throwUninitialized(String propertyName) {
        k(propertyName);
    }
}
