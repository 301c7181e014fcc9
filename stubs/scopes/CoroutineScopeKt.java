// Stand-in for kotlinx.coroutines.CoroutineScopeKt.coroutineScope under the name scopes.CoroutineScopeKt; an f5.y_2.
package scopes;

public final class CoroutineScopeKt extends f5.y_2 {
    private CoroutineScopeKt() {
    }

    public static Object coroutineScope(w4.e_2 block, p4.c_2 cont) {
        return e(block, cont);
    }
}
