// Stand-in for kotlin.ResultKt.throwOnFailure under the name l4.CoroutineIntrinsics; an l4.j_2.
package l4;

public final class CoroutineIntrinsics extends j_2 {
    private CoroutineIntrinsics() {
    }

    public static void throwOnFailure(Object result) {
        T(result);
    }
}
