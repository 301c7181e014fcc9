// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under the name intrinsics.CoroutineState (the one q4.a_2 marker).
package intrinsics;

public interface CoroutineState {
    CoroutineState COROUTINE_SUSPENDED = q4.a_2.COROUTINE_SUSPENDED;
}
