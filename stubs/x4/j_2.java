// Stand-in for kotlin.jvm.internal.Lambda (base of lambda classes; super(arity)).
package x4;

public abstract class j_2 {
    public final int arity;

    public j_2(int arity) {
        this.arity = arity;
    }
}
