// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name r4.SuspendLambda (invokeSuspend); an r4.i_2.
package r4;

public abstract class SuspendLambda extends i_2 {
    public SuspendLambda(int arity, p4.c_2 completion) {
        super(arity, completion);
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final Object q(Object result) {
        return invokeSuspend(result);
    }
}
