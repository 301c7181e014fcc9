// Stand-in for kotlinx.coroutines.internal.ContextScope (a scope that holds a context; made by f5.y_2.a).
package k5;

public final class c_2 implements f5.v_2, async.Scope, scopes.TaskScope {
    public final p4.h_2 context;

    public c_2(p4.h_2 context) {
        this.context = context;
    }

    @Override
    public p4.h_2 getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context.elements() + ")";
    }
}
