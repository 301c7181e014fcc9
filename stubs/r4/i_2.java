// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (super(arity, completion); subclasses give q = invokeSuspend and n = create).
package r4;

public abstract class i_2 extends c_2 {
    public final int arity;

    public i_2(int arity, p4.c_2 completion) {
        super(completion);
        this.arity = arity;
    }
}
