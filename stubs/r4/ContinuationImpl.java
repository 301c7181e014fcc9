// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under the name r4.ContinuationImpl (invokeSuspend); an r4.c_2.
package r4;

public abstract class ContinuationImpl extends c_2 {
    public ContinuationImpl(p4.c_2 completion) {
        super(completion);
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final Object q(Object result) {
        return invokeSuspend(result);
    }
}
