// Stand-in for kotlin.ResultKt.throwOnFailure under the name l4.ResultUtils; an l4.j_2.
package l4;

public final class ResultUtils extends j_2 {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        T(result);
    }
}
