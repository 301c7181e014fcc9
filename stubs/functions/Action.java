// Stand-in for kotlin.jvm.functions.Function0 under the name functions.Action (invoke as call); a w4.a_2.
package functions;

public interface Action extends w4.a_2 {
    Object call();

    @Override
    default Object a() {
        return call();
    }
}
