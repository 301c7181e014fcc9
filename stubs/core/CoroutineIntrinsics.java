// Stand-in for kotlin.ResultKt.throwOnFailure under the name core.CoroutineIntrinsics (rethrowFailure); an l4.j_2.
package core;

public final class CoroutineIntrinsics extends l4.j_2 {
    private CoroutineIntrinsics() {
    }

    /** Throws the exception a failed result holds; a value passes. */
    public static void rethrowFailure(Object result) {
        T(result);
    }
}
