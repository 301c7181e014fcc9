// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under the name app.coroutine.CoroutineSingletons (the one q4.a_2 marker).
package app.coroutine;

public interface CoroutineSingletons {
    CoroutineSingletons COROUTINE_SUSPENDED = q4.a_2.COROUTINE_SUSPENDED;
}
