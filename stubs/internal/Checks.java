// Stand-in for kotlin.jvm.internal.Intrinsics under the name internal.Checks; an x4.i_2.
package internal;

public final class Checks extends x4.i_2 {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }
}
