// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name continuation.SuspendLambda; an r4.i_2.
package continuation;

public abstract class SuspendLambda extends r4.i_2 {
    public SuspendLambda(int arity, p4.c_2 completion) {
        super(arity, completion);
    }
}
