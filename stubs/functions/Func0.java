// Stand-in for kotlin.jvm.functions.Function0 under the name functions.Func0 (invoke as call); a w4.a_2.
package functions;

public interface Func0 extends w4.a_2 {
    Object call();

    @Override
    default Object a() {
        return call();
    }
}
