// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (COROUTINE_SUSPENDED, the marker a suspend call returns when it suspends).
package q4;

public final class a_2 implements app.coroutine.CoroutineSingletons, intrinsics.CoroutineState {
    public static final a_2 COROUTINE_SUSPENDED = new a_2();

    private a_2() {
    }

    @Override
    public String toString() {
        return "COROUTINE_SUSPENDED";
    }
}
