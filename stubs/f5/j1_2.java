// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (the caller's continuation and context as a scope).
package f5;

public class j1_2 {
    public final Object continuation;
    public final Object context;

    public j1_2(Object continuation, Object context) {
        this.continuation = continuation;
        this.context = context;
    }
}
