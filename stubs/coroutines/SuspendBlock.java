// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name coroutines.SuspendBlock (resume = invokeSuspend, create); an r4.i_2.
package coroutines;

/**
 * Forwards q to resume and n to create.
 */
public abstract class SuspendBlock extends r4.i_2 {
    public SuspendBlock(int arity, p4.c_2 completion) {
        super(arity, completion);
    }

    public abstract Object resume(Object result);

    public abstract continuations.Resumable create(Object value, continuations.Resumable completion);

    @Override
    public final Object q(Object result) {
        return resume(result);
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return create(value, (continuations.Resumable) completion);
    }
}
