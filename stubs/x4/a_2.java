// Stand-in for kotlin.jvm.internal.CallableReference (d = the bound receiver).
package x4;

public class a_2 {
    public final Object d;

    protected a_2(Object receiver) {
        this.d = receiver;
    }
}
